/*
 * Parcelable creator for CustomBrowserConfig: createFromParcel builds one through its Parcel
 * constructor, and newArray returns an array of the requested size with every slot null.
 */
package app.browser.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.payu.custombrowser.bean.CustomBrowserConfig;

public final class CustomBrowserConfigCreator implements Parcelable.Creator {
    /**
     * The constructor must read the parcel in the order in which the config was written.
     */
    public final CustomBrowserConfig createConfig(Parcel in) {
        return new CustomBrowserConfig(in);
    }

    @Override
    public final Object createFromParcel(Parcel in) {
        return CustomBrowserConfigCreator.this.createConfig(in);
    }

    public CustomBrowserConfig[] createConfigArray(int size) {
        return new CustomBrowserConfig[size];
    }

    @Override
    public final Object[] newArray(int size) {
        return CustomBrowserConfigCreator.this.createConfigArray(size);
    }
}

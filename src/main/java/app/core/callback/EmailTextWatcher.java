package app.core.callback;

import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import com.drasafen.R;
import com.drasafen.fragment.ProfileFragment;

import app.model.ReferralInfo;
import app.repository.OrderDbHelper;
import app.session.AppPrefs;

/**
 * Keeps the profile's verify-email label in step with the email field: the saved address shows
 * its saved state, any other address shows the "verify now" link.
 */
public class EmailTextWatcher implements TextWatcher {
    public final ProfileFragment fragment;

    public EmailTextWatcher(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Until the profile has told the verified state there is nothing to compare with.
        if (!ProfileFragment.isDataLoadedOf(fragment) || fragment.getHostActivity() == null) {
            return;
        }
        ReferralInfo loggedInUser = OrderDbHelper.getUserProfile();
        boolean savedEmail = loggedInUser != null && s.toString().trim().equalsIgnoreCase(loggedInUser.getEmail());
        showVerifyEmailState(ProfileFragment.getVerifyEmailViewOf(fragment),
                savedEmail && AppPrefs.getInstance(fragment.getHostActivity()).getVerifyEmailAddress().equalsIgnoreCase("1"));
    }

    /** The verify-email label as the profile screens show it: a disabled "verified", or an active "verify now" link. */
    public static void showVerifyEmailState(TextView verifyEmailView, boolean verified) {
        verifyEmailView.setVisibility(View.VISIBLE);
        if (verified) {
            verifyEmailView.setText("verified");
            verifyEmailView.setTextColor(ContextCompat.getColor(verifyEmailView.getContext(), R.color.color_positive));
            verifyEmailView.setEnabled(false);
        } else {
            SpannableString spanString = new SpannableString("verify now");
            spanString.setSpan(new UnderlineSpan(), 0, spanString.length(), 0);
            verifyEmailView.setText(spanString);
            verifyEmailView.setTextColor(ContextCompat.getColor(verifyEmailView.getContext(), R.color.color_ef5d5d));
            verifyEmailView.setEnabled(true);
        }
    }
}

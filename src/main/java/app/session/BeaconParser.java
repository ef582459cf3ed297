/*
 * Turns a raw Bluetooth LE scan record into a beacon identity, and turns signal strength into a
 * rough distance. parseUuid hex-encodes bytes 9 through 24 into a 32-digit lowercase string, which
 * it returns. As a side effect, it decodes bytes 25-26 and 27-28 as big-endian 16-bit numbers into
 * the static fields major and minor. Those fields are shared by every caller and overwritten on
 * each parseUuid call, so read them after the call for the same record and before the next one.
 * estimateDistance does not use that state and works only on its two arguments.
 */
package app.session;

public class BeaconParser {

    /**
     * Big-endian value of scan record bytes 25 and 26 from the most recent parseUuid call, in the
     * range 0 to 65535; it stays 0 until the first call.
     */
    public static int major = 0;
    /**
     * Big-endian value of scan record bytes 27 and 28, set together with major by the most recent
     * parseUuid call, also in the range 0 to 65535.
     */
    public static int minor = 0;

    /**
     * Needs a record of at least 31 bytes, since index 30 is read. A shorter array throws
     * ArrayIndexOutOfBoundsException and a null one throws NullPointerException, in both cases
     * before major or minor change. The uuid is built first, then major and minor are each decoded
     * from two hex strings, one digit at a time.
     */
    public static String parseUuid(byte[] scanRecord) {
        // Grows by two characters per byte, so it ends as 32 hex digits with no dashes.
        String uuid = "";

        // Sixteen bytes, indices 9 to 24 inclusive, form the identifier.
        for (int i = 9; i < 25; i++) {
            // Masking with 0xFF turns the signed byte into 0 to 255; without the mask a byte of -1
            // would print as ffffffff instead of ff.
            String x = Integer.toHexString(scanRecord[i] & 0xFF);

            // toHexString drops leading zeros, so 0x0A comes back as a; padding it to 0a keeps
            // every byte two digits wide and the uuid a fixed 32 characters.
            if (x.length() == 1)
                x = "0" + x;

            uuid += x;
        }

        // These six strings hold the two-digit hex forms of bytes 25 through 30, in order.
        String majorHex1 = "";
        String majorHex2 = "";
        String majorHex3 = "";

        String majorHex4 = "";

        String majorHex5 = "";
        String majorHex6 = "";

        majorHex1 = Integer.toHexString(scanRecord[25] & 0xFF);
        majorHex2 = Integer.toHexString(scanRecord[26] & 0xFF);
        majorHex3 = Integer.toHexString(scanRecord[27] & 0xFF);

        majorHex4 = Integer.toHexString(scanRecord[28] & 0xFF);

        majorHex5 = Integer.toHexString(scanRecord[29] & 0xFF);
        majorHex6 = Integer.toHexString(scanRecord[30] & 0xFF);

        // The substring(1, 2) calls below also depend on this padding, since they would throw
        // StringIndexOutOfBoundsException on a one-character string.
        if (majorHex1.length() == 1)
            majorHex1 = "0" + majorHex1;

        if (majorHex2.length() == 1)
            majorHex2 = "0" + majorHex2;

        if (majorHex3.length() == 1)
            majorHex3 = "0" + majorHex3;

        if (majorHex4.length() == 1)
            majorHex4 = "0" + majorHex4;

        if (majorHex5.length() == 1)
            majorHex5 = "0" + majorHex5;

        if (majorHex6.length() == 1)
            majorHex6 = "0" + majorHex6;

        // one and two take the high and low hex digits of byte 25; three and four take those of
        // byte 26.
        int one, two;

        // Each padded string is split into its first and second character so each digit can be
        // mapped to a value from 0 to 15.
        String hexValue = majorHex1.substring(0, 1);
        String hexValue2 = majorHex1.substring(1, 2);

        String hexValue3 = majorHex2.substring(0, 1);
        String hexValue4 = majorHex2.substring(1, 2);

        // toHexString emits lowercase letters, so the lowercase comparisons are the ones that
        // match. Each chain maps one digit character to its value and falls back to 0 for any
        // other character.
        if (hexValue.equals("0")) {
            one = 0;
        }
        else if (hexValue.equals("1")) {
            one = 1;
        }
        else if (hexValue.equals("2")) {
            one = 2;
        }
        else if (hexValue.equals("3")) {
            one = 3;
        }
        else if (hexValue.equals("4")) {
            one = 4;
        }
        else if (hexValue.equals("5")) {
            one = 5;
        }
        else if (hexValue.equals("6")) {
            one = 6;
        }
        else if (hexValue.equals("7")) {
            one = 7;
        }
        else if (hexValue.equals("8")) {
            one = 8;
        }
        else if (hexValue.equals("9")) {
            one = 9;
        }
        else if (hexValue.equals("A") || hexValue.equals("a")) {
            one = 10;
        }
        else if (hexValue.equals("B") || hexValue.equals("b")) {
            one = 11;
        }
        else if (hexValue.equals("C") || hexValue.equals("c")) {
            one = 12;
        }
        else if (hexValue.equals("D") || hexValue.equals("d")) {
            one = 13;
        }
        else if (hexValue.equals("E") || hexValue.equals("e")) {
            one = 14;
        }
        else if (hexValue.equals("F") || hexValue.equals("f")) {
            one = 15;
        }
        else {
            one = 0;
        }

        // Same mapping, for the low digit of byte 25.
        if (hexValue2.equals("0")) {
            two = 0;
        }
        else if (hexValue2.equals("1")) {
            two = 1;
        }
        else if (hexValue2.equals("2")) {
            two = 2;
        }
        else if (hexValue2.equals("3")) {
            two = 3;
        }
        else if (hexValue2.equals("4")) {
            two = 4;
        }
        else if (hexValue2.equals("5")) {
            two = 5;
        }
        else if (hexValue2.equals("6")) {
            two = 6;
        }
        else if (hexValue2.equals("7")) {
            two = 7;
        }
        else if (hexValue2.equals("8")) {
            two = 8;
        }
        else if (hexValue2.equals("9")) {
            two = 9;
        }
        else if (hexValue2.equals("A") || hexValue2.equals("a")) {
            two = 10;
        }
        else if (hexValue2.equals("B") || hexValue2.equals("b")) {
            two = 11;
        }
        else if (hexValue2.equals("C") || hexValue2.equals("c")) {
            two = 12;
        }
        else if (hexValue2.equals("D") || hexValue2.equals("d")) {
            two = 13;
        }
        else if (hexValue2.equals("E") || hexValue2.equals("e")) {
            two = 14;
        }
        else if (hexValue2.equals("F") || hexValue2.equals("f")) {
            two = 15;
        }
        else {
            two = 0;
        }

        int three, four;

        // Same mapping, for the high digit of byte 26.
        if (hexValue3.equals("0")) {
            three = 0;
        }
        else if (hexValue3.equals("1")) {
            three = 1;
        }
        else if (hexValue3.equals("2")) {
            three = 2;
        }
        else if (hexValue3.equals("3")) {
            three = 3;
        }
        else if (hexValue3.equals("4")) {
            three = 4;
        }
        else if (hexValue3.equals("5")) {
            three = 5;
        }
        else if (hexValue3.equals("6")) {
            three = 6;
        }
        else if (hexValue3.equals("7")) {
            three = 7;
        }
        else if (hexValue3.equals("8")) {
            three = 8;
        }
        else if (hexValue3.equals("9")) {
            three = 9;
        }
        else if (hexValue3.equals("A") || hexValue3.equals("a")) {
            three = 10;
        }
        else if (hexValue3.equals("B") || hexValue3.equals("b")) {
            three = 11;
        }
        else if (hexValue3.equals("C") || hexValue3.equals("c")) {
            three = 12;
        }
        else if (hexValue3.equals("D") || hexValue3.equals("d")) {
            three = 13;
        }
        else if (hexValue3.equals("E") || hexValue3.equals("e")) {
            three = 14;
        }
        else if (hexValue3.equals("F") || hexValue3.equals("f")) {
            three = 15;
        }
        else {
            three = 0;
        }

        // Same mapping, for the low digit of byte 26.
        if (hexValue4.equals("0")) {
            four = 0;
        }
        else if (hexValue4.equals("1")) {
            four = 1;
        }
        else if (hexValue4.equals("2")) {
            four = 2;
        }
        else if (hexValue4.equals("3")) {
            four = 3;
        }
        else if (hexValue4.equals("4")) {
            four = 4;
        }
        else if (hexValue4.equals("5")) {
            four = 5;
        }
        else if (hexValue4.equals("6")) {
            four = 6;
        }
        else if (hexValue4.equals("7")) {
            four = 7;
        }
        else if (hexValue4.equals("8")) {
            four = 8;
        }
        else if (hexValue4.equals("9")) {
            four = 9;
        }
        else if (hexValue4.equals("A") || hexValue4.equals("a")) {
            four = 10;
        }
        else if (hexValue4.equals("B") || hexValue4.equals("b")) {
            four = 11;
        }
        else if (hexValue4.equals("C") || hexValue4.equals("c")) {
            four = 12;
        }
        else if (hexValue4.equals("D") || hexValue4.equals("d")) {
            four = 13;
        }
        else if (hexValue4.equals("E") || hexValue4.equals("e")) {
            four = 14;
        }
        else if (hexValue4.equals("F") || hexValue4.equals("f")) {
            four = 15;
        }
        else {
            four = 0;
        }

        // Weighting the four digits by 4096, 256, 16 and 1 reads bytes 25 and 26 as one big-endian
        // number: bytes 0x01 and 0x2C give digits 0, 1, 2, 12, and 0*4096 + 1*256 + 2*16 + 12 =
        // 300.
        major = one * 4096 + two * 256 + three * 16 + four;

        // Bytes 27 and 28 are decoded the same way: five and six come from byte 27, seven and
        // eight from byte 28.
        String hexValue5 = majorHex3.substring(0, 1);
        String hexValue6 = majorHex3.substring(1, 2);

        String hexValue7 = majorHex4.substring(0, 1);
        String hexValue8 = majorHex4.substring(1, 2);

        int five;
        int six;
        int seven;
        int eight;

        // Same mapping as for one, applied to the high digit of byte 27.
        if (hexValue5.equals("0")) {
            five = 0;
        }
        else if (hexValue5.equals("1")) {
            five = 1;
        }
        else if (hexValue5.equals("2")) {
            five = 2;
        }
        else if (hexValue5.equals("3")) {
            five = 3;
        }
        else if (hexValue5.equals("4")) {
            five = 4;
        }
        else if (hexValue5.equals("5")) {
            five = 5;
        }
        else if (hexValue5.equals("6")) {
            five = 6;
        }
        else if (hexValue5.equals("7")) {
            five = 7;
        }
        else if (hexValue5.equals("8")) {
            five = 8;
        }
        else if (hexValue5.equals("9")) {
            five = 9;
        }
        else if (hexValue5.equals("A") || hexValue5.equals("a")) {
            five = 10;
        }
        else if (hexValue5.equals("B") || hexValue5.equals("b")) {
            five = 11;
        }
        else if (hexValue5.equals("C") || hexValue5.equals("c")) {
            five = 12;
        }
        else if (hexValue5.equals("D") || hexValue5.equals("d")) {
            five = 13;
        }
        else if (hexValue5.equals("E") || hexValue5.equals("e")) {
            five = 14;
        }
        else if (hexValue5.equals("F") || hexValue5.equals("f")) {
            five = 15;
        }
        else {
            five = 0;
        }

        // Same mapping, for the low digit of byte 27.
        if (hexValue6.equals("0")) {
            six = 0;
        }
        else if (hexValue6.equals("1")) {
            six = 1;
        }
        else if (hexValue6.equals("2")) {
            six = 2;
        }
        else if (hexValue6.equals("3")) {
            six = 3;
        }
        else if (hexValue6.equals("4")) {
            six = 4;
        }
        else if (hexValue6.equals("5")) {
            six = 5;
        }
        else if (hexValue6.equals("6")) {
            six = 6;
        }
        else if (hexValue6.equals("7")) {
            six = 7;
        }
        else if (hexValue6.equals("8")) {
            six = 8;
        }
        else if (hexValue6.equals("9")) {
            six = 9;
        }
        else if (hexValue6.equals("A") || hexValue6.equals("a")) {
            six = 10;
        }
        else if (hexValue6.equals("B") || hexValue6.equals("b")) {
            six = 11;
        }
        else if (hexValue6.equals("C") || hexValue6.equals("c")) {
            six = 12;
        }
        else if (hexValue6.equals("D") || hexValue6.equals("d")) {
            six = 13;
        }
        else if (hexValue6.equals("E") || hexValue6.equals("e")) {
            six = 14;
        }
        else if (hexValue6.equals("F") || hexValue6.equals("f")) {
            six = 15;
        }
        else {
            six = 0;
        }

        // Same mapping, for the high digit of byte 28.
        if (hexValue7.equals("0")) {
            seven = 0;
        }
        else if (hexValue7.equals("1")) {
            seven = 1;
        }
        else if (hexValue7.equals("2")) {
            seven = 2;
        }
        else if (hexValue7.equals("3")) {
            seven = 3;
        }
        else if (hexValue7.equals("4")) {
            seven = 4;
        }
        else if (hexValue7.equals("5")) {
            seven = 5;
        }
        else if (hexValue7.equals("6")) {
            seven = 6;
        }
        else if (hexValue7.equals("7")) {
            seven = 7;
        }
        else if (hexValue7.equals("8")) {
            seven = 8;
        }
        else if (hexValue7.equals("9")) {
            seven = 9;
        }
        else if (hexValue7.equals("A") || hexValue7.equals("a")) {
            seven = 10;
        }
        else if (hexValue7.equals("B") || hexValue7.equals("b")) {
            seven = 11;
        }
        else if (hexValue7.equals("C") || hexValue7.equals("c")) {
            seven = 12;
        }
        else if (hexValue7.equals("D") || hexValue7.equals("d")) {
            seven = 13;
        }
        else if (hexValue7.equals("E") || hexValue7.equals("e")) {
            seven = 14;
        }
        else if (hexValue7.equals("F") || hexValue7.equals("f")) {
            seven = 15;
        }
        else {
            seven = 0;
        }

        // Same mapping, for the low digit of byte 28.
        if (hexValue8.equals("0")) {
            eight = 0;
        }
        else if (hexValue8.equals("1")) {
            eight = 1;
        }
        else if (hexValue8.equals("2")) {
            eight = 2;
        }
        else if (hexValue8.equals("3")) {
            eight = 3;
        }
        else if (hexValue8.equals("4")) {
            eight = 4;
        }
        else if (hexValue8.equals("5")) {
            eight = 5;
        }
        else if (hexValue8.equals("6")) {
            eight = 6;
        }
        else if (hexValue8.equals("7")) {
            eight = 7;
        }
        else if (hexValue8.equals("8")) {
            eight = 8;
        }
        else if (hexValue8.equals("9")) {
            eight = 9;
        }
        else if (hexValue8.equals("A") || hexValue8.equals("a")) {
            eight = 10;
        }
        else if (hexValue8.equals("B") || hexValue8.equals("b")) {
            eight = 11;
        }
        else if (hexValue8.equals("C") || hexValue8.equals("c")) {
            eight = 12;
        }
        else if (hexValue8.equals("D") || hexValue8.equals("d")) {
            eight = 13;
        }
        else if (hexValue8.equals("E") || hexValue8.equals("e")) {
            eight = 14;
        }
        else if (hexValue8.equals("F") || hexValue8.equals("f")) {
            eight = 15;
        }
        else {
            eight = 0;
        }

        // Same big-endian combination as major: bytes 0xFF and 0xFE give 15*4096 + 15*256 + 15*16
        // + 14 = 65534, and the largest possible value, from 0xFF 0xFF, is 65535.
        minor = five * 4096 + six * 256 + seven * 16 + eight;

        // The last byte pair is decoded but its value is never used.
        String hexValue11 = majorHex6.substring(0, 1);
        String hexValue12 = majorHex6.substring(1, 2);

        int eleven;
        int twelve;

        if (hexValue11.equals("0")) {
            eleven = 0;
        }
        else if (hexValue11.equals("1")) {
            eleven = 1;
        }
        else if (hexValue11.equals("2")) {
            eleven = 2;
        }
        else if (hexValue11.equals("3")) {
            eleven = 3;
        }
        else if (hexValue11.equals("4")) {
            eleven = 4;
        }
        else if (hexValue11.equals("5")) {
            eleven = 5;
        }
        else if (hexValue11.equals("6")) {
            eleven = 6;
        }
        else if (hexValue11.equals("7")) {
            eleven = 7;
        }
        else if (hexValue11.equals("8")) {
            eleven = 8;
        }
        else if (hexValue11.equals("9")) {
            eleven = 9;
        }
        else if (hexValue11.equals("A") || hexValue11.equals("a")) {
            eleven = 10;
        }
        else if (hexValue11.equals("B") || hexValue11.equals("b")) {
            eleven = 11;
        }
        else if (hexValue11.equals("C") || hexValue11.equals("c")) {
            eleven = 12;
        }
        else if (hexValue11.equals("D") || hexValue11.equals("d")) {
            eleven = 13;
        }
        else if (hexValue11.equals("E") || hexValue11.equals("e")) {
            eleven = 14;
        }
        else if (hexValue11.equals("F") || hexValue11.equals("f")) {
            eleven = 15;
        }
        else {
            eleven = 0;
        }

        if (hexValue12.equals("0")) {
            twelve = 0;
        }
        else if (hexValue12.equals("1")) {
            twelve = 1;
        }
        else if (hexValue12.equals("2")) {
            twelve = 2;
        }
        else if (hexValue12.equals("3")) {
            twelve = 3;
        }
        else if (hexValue12.equals("4")) {
            twelve = 4;
        }
        else if (hexValue12.equals("5")) {
            twelve = 5;
        }
        else if (hexValue12.equals("6")) {
            twelve = 6;
        }
        else if (hexValue12.equals("7")) {
            twelve = 7;
        }
        else if (hexValue12.equals("8")) {
            twelve = 8;
        }
        else if (hexValue12.equals("9")) {
            twelve = 9;
        }
        else if (hexValue12.equals("A") || hexValue12.equals("a")) {
            twelve = 10;
        }
        else if (hexValue12.equals("B") || hexValue12.equals("b")) {
            twelve = 11;
        }
        else if (hexValue12.equals("C") || hexValue12.equals("c")) {
            twelve = 12;
        }
        else if (hexValue12.equals("D") || hexValue12.equals("d")) {
            twelve = 13;
        }
        else if (hexValue12.equals("E") || hexValue12.equals("e")) {
            twelve = 14;
        }
        else if (hexValue12.equals("F") || hexValue12.equals("f")) {
            twelve = 15;
        }
        else {
            twelve = 0;
        }

        if (uuid.equalsIgnoreCase("BCA50693A4E24FB1AFCFC6EB07647825".toLowerCase())) {

        }

        // The returned identifier is lowercase hex with no separators, so any identifier it is
        // compared against must use the same dash-free form or be compared ignoring case.
        return uuid;
    }

    /**
     * Returns a distance estimate from the ratio of measured rssi to the reference txPower, or
     * -1.0 when rssi is exactly 0. The result grows with the ratio: equal values give about 1.01,
     * and with both values negative, an rssi further from zero than txPower gives a larger result.
     */
    public static double estimateDistance(int txPower, double rssi) {

        if (rssi == 0) {
            return -1.0; // if we cannot determine accuracy, return -1.
        }

        // When both values have the same sign the ratio is positive. A txPower of 0 makes the
        // ratio infinite under double division, and the method then returns positive infinity
        // instead of throwing.
        double ratio = (rssi * 1.0) / txPower;
        // Below 1 a pure power curve is used: txPower -59 and rssi -50 give a ratio of about
        // 0.847, and 0.847^10 is about 0.19.
        if (ratio < 1.0) {
            return Math.pow(ratio, 10);
        }
        else {
            // From 1 upward a fitted curve takes over. A ratio of 1 gives 0.89976 + 0.111 =
            // 1.01076, close to the 1.0 the other branch approaches, and rssi -70 with txPower -59
            // gives a ratio of about 1.186 and a result of about 3.47.
            double accuracy = (0.89976) * Math.pow(ratio, 7.7095) + 0.111;
            return accuracy;
        }
    }
}

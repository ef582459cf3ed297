package com.sellerix.sdk.lib.utils;

import com.sellerix.sdk.lib.model.PaymentsMappingResponse.BankMapping;
import com.sellerix.sdk.lib.model.PaymentsMappingResponse.NetBankingMapping;

import java.util.List;

/**
 * Reads the gateway mapping. Options are numbered from 1 (the first bank of the list).
 */
public class PaymentOptionsDecoder {

    public static String[] getNames(List<NetBankingMapping> mappings) {
        String[] names = new String[mappings.size()];
        for (int i = 0; i < names.length; i++) names[i] = mappings.get(i).name;
        return names;
    }

    public static String getBankCodeForPaymentOption(List<NetBankingMapping> mappings, int option) {
        return mappings.get(option - 1).code;
    }

    public static String getPGUrlForPaymentOption(BankMapping mapping, List<NetBankingMapping> mappings, int option) {
        String code = getBankCodeForPaymentOption(mappings, option);
        if (code.startsWith("CCAVE")) return mapping.ccavenueUrl;
        if (code.startsWith("MBK")) return mapping.mbkUrl;
        return mapping.zaakpayUrl;
    }

    public static String getCCAVMerchantIdForAmount(String amount, boolean isWallet, BankMapping mapping) {
        return mapping.ccavenueMerchantId;
    }

    public static String getZaakpayMerchantIdForAmount(String amount, boolean isWallet, BankMapping mapping) {
        return mapping.zaakpayMerchantId;
    }
}

package com.sellerix.sdk.lib.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The gateway mapping for adding money: the net banking banks with their gateway codes, and each
 * gateway's page URL and merchant ids.
 */
public class PaymentsMappingResponse implements Serializable {
    public BankMapping bankMappingMobikwik = new BankMapping();

    public BankMapping getBankMappingMobikwik() {
        return bankMappingMobikwik;
    }

    public static class BankMapping implements Serializable {
        public List<NetBankingMapping> netBankingMappings = new ArrayList<>();
        /** Gateway page URLs by gateway prefix ("CCAVE", "MBK", "ZAAK"). */
        public String ccavenueUrl, mbkUrl, zaakpayUrl;
        public String ccavenueMerchantId, zaakpayMerchantId;

        public List<NetBankingMapping> getNetBankingMappings() {
            return netBankingMappings;
        }
    }

    /**
     * A bank: its name and its code as "GATEWAY:bankcode".
     */
    public static class NetBankingMapping implements Serializable {
        public String name;
        public String code;
    }
}

/* Stand-in for the COS SDK's TransferConfig (com.tencent.cos.xml, not served): no settings are used. */
package com.tencent.cos.xml.transfer;

public class TransferConfig {

    private TransferConfig() {
    }

    public static class Builder {
        public Builder() {
        }

        public TransferConfig build() {
            return new TransferConfig();
        }
    }
}

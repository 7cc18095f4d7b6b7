/*
 * Two nested holders whose field names become the JSON keys when serialized by field, so renaming
 * messageBody or merchantId changes the keys.
 */
package com.market.bluetoothprinter.longconnect.entity;

/**
 * 描述：长连接建立后发送的第一条消息，告诉服务端是哪个商户
 * JSON：{"messageBody":{"merchantId":"..."}}
 */
public class LongConnectFirstBean {
    private MessageBodyBean messageBody;

    public LongConnectFirstBean(MessageBodyBean messageBody) {
        this.messageBody = messageBody;
    }

    public MessageBodyBean getMessageBody() {
        return messageBody;
    }

    public void setMessageBody(MessageBodyBean messageBody) {
        this.messageBody = messageBody;
    }

    /**
     * Static, so it can be created without an outer instance, as the outer constructor requires.
     */
    public static class MessageBodyBean {
        private String merchantId;

        public MessageBodyBean(String merchantId) {
            this.merchantId = merchantId;
        }

        public String getMerchantId() {
            return merchantId;
        }

        public void setMerchantId(String merchantId) {
            this.merchantId = merchantId;
        }
    }
}

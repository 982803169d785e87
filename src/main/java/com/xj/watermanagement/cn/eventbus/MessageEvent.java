package com.xj.watermanagement.cn.eventbus;

/**
 * EventBus message: HomeFragment posts "1" once the user's info is loaded, BankFragment listens.
 */
public class MessageEvent {
    private String message;
    private Object data;

    public MessageEvent(String message, Object data) {
        this.message = message;
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public Object getData() {
        return data;
    }
}

/*
 * Produces order ids as "1" followed by the absolute hash of a random UUID string, zero-padded to
 * 15 digits. For example, a hash of 12345 gives 1000000000012345.
 */
package com.xj.watermanagement.cn.payment;

import java.util.UUID;

public class OrderUtil {
    /**
     * 利用UUID的哈希值生成以1开头的订单号
     * @return
     */
    public static String getOrderIdByUUId() {
        // 得到 带"-"的 UUID
        String uuid = UUID.randomUUID().toString();
        int hash = uuid.hashCode();
        hash = hash < 0 ? -hash : hash;
        return "1" + String.format("%015d", hash);
    }
}

package com.xj.watermanagement.cn.payment;

import java.util.UUID;

public class OrderUtil {
    /**
     * 利用UUID的哈希值生成以1开头的订单号
     * @return
     */
    public static String getOrderIdByUUId() {
        // 得到 带"-"的 UUID
        String resuuid = UUID.randomUUID().toString();
        int machineId = resuuid.hashCode();
        machineId = machineId < 0 ? -machineId : machineId;
        return "1" + String.format("%015d", machineId);
    }
}

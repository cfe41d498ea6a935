/*
 * Five named execution environments, read and set through SystemConfig.
 */
package com.ixtedor.common.config;

public enum EnumExecutionEnvironment {
    IXTEDOR_DEVELOPMENT,
    CUSTOMER_DEVELOPMENT,
    CUSTOMER_ACCEPTANCE,
    CUSTOMER_PRODUCTION,
    IXTEDOR_PRODUCTION,
}

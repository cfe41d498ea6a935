/*
 * getFactory builds a new XLSFileGeneratorFactoryImpl on each call, which in turn creates the
 * generators.
 */
package com.ixtedor.common.xls;

import com.ixtedor.common.xls.impl.XLSFileGeneratorFactoryImpl;

public abstract class XLSFileGeneratorFactory {
    
    public abstract XLSFileGenerator newXLSFileGenerator();
    
    public static XLSFileGeneratorFactory getFactory() {
        return new XLSFileGeneratorFactoryImpl();
    }
}

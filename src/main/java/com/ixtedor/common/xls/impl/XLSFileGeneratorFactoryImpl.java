/*
 * Concrete factory that returns a new XLSFileGeneratorImpl on each call and holds no state.
 */
package com.ixtedor.common.xls.impl;

import com.ixtedor.common.xls.XLSFileGenerator;
import com.ixtedor.common.xls.XLSFileGeneratorFactory;

public class XLSFileGeneratorFactoryImpl extends XLSFileGeneratorFactory {
    
    public XLSFileGenerator newXLSFileGenerator() {
        return new XLSFileGeneratorImpl();
    }
}

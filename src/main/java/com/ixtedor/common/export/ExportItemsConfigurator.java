/*
 * Marker interface with no methods; ExportConfig holds one as an opaque items configuration.
 */
package com.ixtedor.common.export;

public interface ExportItemsConfigurator {

}

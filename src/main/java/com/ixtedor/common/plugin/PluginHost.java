package com.ixtedor.common.plugin;

/**
 * The program that hosts the plug-ins; it hands itself to the plug-in manager dialog.
 */
public interface PluginHost
{
}

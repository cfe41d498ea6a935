package com.ixtedor.common.plugin;

/**
 * Describes a plug-in. A plug-in jar or zip holds one subclass of it (with a public no-argument
 * constructor) for each plug-in it brings.
 */
public abstract class AbstractPluginDescriptor
{
    public abstract String getName();

    public abstract int getVersion();
}

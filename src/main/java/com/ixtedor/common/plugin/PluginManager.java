package com.ixtedor.common.plugin;

import com.ixtedor.common.io.FileHelper;
import com.ixtedor.common.reflection.ReflectionHelper;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Keeps the plug-ins as jar or zip files in one folder. A plug-in is each subclass of
 * AbstractPluginDescriptor that such a file holds.
 */
public class PluginManager
{
    private final File dirPlugins;
    private List<AbstractPluginDescriptor> listPlugins = new ArrayList<AbstractPluginDescriptor>();
    private Map<AbstractPluginDescriptor, File> mapFiles = new HashMap<AbstractPluginDescriptor, File>();
    private List<ClassLoader> listLoaders = new ArrayList<ClassLoader>();

    public PluginManager(String strPluginDir) throws IOException
    {
        dirPlugins = new File(strPluginDir);
        dirPlugins.mkdirs();
        refresh();
    }

    private static ClassLoader loaderOf(File filPlug) throws IOException
    {
        // Opening checks that the file is a zip; the loader takes only its name.
        ZipFile zipPlug = new ZipFile(filPlug);
        zipPlug.close();
        return ReflectionHelper.getZipClassLoader(Collections.singletonList(zipPlug));
    }

    /**
     * The descriptors that a plug-in file holds, each built with its no-argument constructor.
     */
    private List<AbstractPluginDescriptor> loadDescriptors(File filPlug, ClassLoader cdrLoader) throws IOException
    {
        List<String> listClasses = new ArrayList<String>();
        ZipFile zipPlug = new ZipFile(filPlug);
        try
        {
            for(Enumeration<? extends ZipEntry> e = zipPlug.entries(); e.hasMoreElements();)
            {
                String strName = e.nextElement().getName();
                if(strName.endsWith(".class"))
                    listClasses.add(strName.substring(0, strName.length() - 6).replace('/', '.'));
            }
        }
        finally
        {
            zipPlug.close();
        }
        List<AbstractPluginDescriptor> listDescs = new ArrayList<AbstractPluginDescriptor>();
        for(Class clsDesc : ReflectionHelper.detectExtends(AbstractPluginDescriptor.class, cdrLoader, listClasses))
            try
            {
                listDescs.add((AbstractPluginDescriptor)clsDesc.getConstructor().newInstance());
            }
            catch(ReflectiveOperationException e)
            {
                throw new IOException(clsDesc.getName(), e);
            }
        return listDescs;
    }

    /**
     * Reads the plug-ins of the folder again.
     */
    private void refresh() throws IOException
    {
        closeLoaders();
        listPlugins = new ArrayList<AbstractPluginDescriptor>();
        mapFiles = new HashMap<AbstractPluginDescriptor, File>();
        File[] arrFiles = dirPlugins.listFiles();
        for(File filPlug : arrFiles == null ? new File[0] : arrFiles)
        {
            String strName = filPlug.getName().toLowerCase();
            if(!strName.endsWith(".jar") && !strName.endsWith(".zip"))
                continue;
            ClassLoader cdrLoader = loaderOf(filPlug);
            listLoaders.add(cdrLoader);
            for(AbstractPluginDescriptor pltDesc : loadDescriptors(filPlug, cdrLoader))
            {
                listPlugins.add(pltDesc);
                mapFiles.put(pltDesc, filPlug);
            }
        }
    }

    private void closeLoaders() throws IOException
    {
        for(ClassLoader cdrLoader : listLoaders)
            if(cdrLoader instanceof Closeable)
                ((Closeable)cdrLoader).close();
        listLoaders.clear();
    }

    public List<AbstractPluginDescriptor> getAvailablePlugins()
    {
        return listPlugins;
    }

    /**
     * Copies a plug-in file into the folder. A file that holds no plug-in is refused.
     */
    public void install(String strPath) throws Exception
    {
        File filPlug = new File(strPath);
        ClassLoader cdrLoader = loaderOf(filPlug);
        try
        {
            if(loadDescriptors(filPlug, cdrLoader).isEmpty())
                throw new IOException(filPlug.getName() + ": no plug-in");
        }
        finally
        {
            ((Closeable)cdrLoader).close();
        }
        closeLoaders();
        boolean bCopied = FileHelper.copyFile(strPath, new File(dirPlugins, filPlug.getName()).getPath());
        refresh();
        if(!bCopied)
            throw new IOException(filPlug.getName());
    }

    /**
     * Deletes the file that holds the plug-in, with the other plug-ins that file holds.
     */
    public void uninstall(AbstractPluginDescriptor pltDesc) throws Exception
    {
        File filPlug = mapFiles.get(pltDesc);
        if(filPlug == null)
            throw new IllegalArgumentException(pltDesc.getName());
        closeLoaders();
        if(!filPlug.delete())
            throw new IOException(filPlug.getPath());
        refresh();
    }
}

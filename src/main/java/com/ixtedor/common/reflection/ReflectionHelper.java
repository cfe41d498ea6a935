/*
 * Finds, among named classes loaded through a given class loader, those that directly extend a
 * base class or directly declare a given interface. It can also build a URL class loader over a
 * list of zip files, whose result can then feed the two detection methods.
 */
package com.ixtedor.common.reflection;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipFile;

public class ReflectionHelper
{

    public ReflectionHelper()
    {
    }

    /**
     * Matches only the immediate superclass, so a class two levels below the base is not returned.
     * A class that fails to load is printed and skipped, and a null name list gives an empty list.
     */
    public static List<Class> detectExtends( Class aClass_Base, ClassLoader cdrClassLoader,
        List<String> aStrClasses)
    {
        Class clsLoaded;
        Class clsSuperClass;
        List<Class> aClasses = new ArrayList<Class>();
        if(aStrClasses != null)
        {
            for( String sClass : aStrClasses)
            {
                try
                {
                    clsLoaded = cdrClassLoader.loadClass(sClass);
                    clsSuperClass = clsLoaded.getSuperclass();
                    if((clsSuperClass == null) ? false : clsSuperClass.equals(aClass_Base))
                        aClasses.add(clsLoaded);
                }
                catch(ClassNotFoundException e)
                {
                    e.printStackTrace();
                }
            }

        }
        return aClasses;
    }


    public static List<Class> detectInterface(Class aClass_Interface, ClassLoader cdrClassLoader,
        List<String> aStrClasses)
    {
        Class clsInterfaces[], clsLoaded;
        int iPos;
        boolean blnClass;
        List<Class> aClasses = new ArrayList<Class>();
        if(aStrClasses != null)
        {
            for( String sClass : aStrClasses)
            {
                try
                {
                    clsLoaded = cdrClassLoader.loadClass(sClass);
                    clsInterfaces = clsLoaded.getInterfaces();
                    iPos = 0;
                    blnClass = false;
                    // Scans only the interfaces the class declares itself and stops at the first
                    // match. An interface inherited from a superclass or superinterface does not
                    // count.
                    for(; iPos < clsInterfaces.length && !blnClass; blnClass = clsInterfaces[iPos].equals(aClass_Interface), iPos++);
                    if(blnClass)
                        aClasses.add(clsLoaded);
                }
                catch(ClassNotFoundException e)
                {
                    e.printStackTrace();
                }
            }
        }
        return aClasses;
    }

    /**
     * Returns null for a null or empty list. Otherwise each ZipFile's name is treated as a file
     * path and turned into a URL for a loader with the default parent.
     */
    public static ClassLoader getZipClassLoader( List<ZipFile> aFileZips)
    {
        ClassLoader cdrClassLoader = null;
        if((aFileZips != null) && (aFileZips.size() != 0))
        {
            URL urlZips[] = new URL[aFileZips.size()];
            for(int i = 0; i < aFileZips.size(); i++)
                try
                {
                    urlZips[i] = (new File(aFileZips.get(i).getName())).toURL();
                }
                catch(MalformedURLException e)
                {
                }

            cdrClassLoader = new URLClassLoader(urlZips);
        }
        return cdrClassLoader;
    }
}

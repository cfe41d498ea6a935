package com.ixtedor.strataledge.descriptive.model.html;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Interface for object builders from and to HTML definitions.
 *
 * @param <T> type of the object
 */
public interface HTMLBuilder<T> {

    /**
     * Responsible for import HTML data representation to produce a object
     * instance.
     *
     * @param file to be imported
     * @return the object imported
     * @throws FileNotFoundException when can't find the file
     */
    public T fromHTML(File file) throws FileNotFoundException;

    /**
     * Responsible for export a model object to HTML representation.
     *
     * @param object model instance
     * @return the path to the resource of the HTML representation
     */
    public String toHTML(T object);
}

/*
 * Classifies a value into one of four type codes, or TYPE_INVALID. Strings and Numbers are
 * classified by class; any other object is classified by its toString text.
 */
package com.ixtedor.common.ontology.model;

public class AttributeDataTypes {

    public final static int TYPE_STRING = 0;
    public final static int TYPE_STRING_CONCAT = 1;
    public final static int TYPE_NUMBER = 2;
    public final static int TYPE_TEXT = 3;
    
    public final static int TYPE_INVALID = -1;

    public static int getJavaClassToGenericType(Object value){
        int type = TYPE_INVALID;
        
        if(value instanceof String){
            type = TYPE_STRING;
        }else if(value instanceof Number){
            type = TYPE_NUMBER;
        }else if(value.toString().equalsIgnoreCase("fieldUnionString")){
            type = TYPE_STRING_CONCAT;
        }else if(value.toString().equalsIgnoreCase("fieldText")){
            type = TYPE_TEXT;
        }
        
        return type;
    }
}

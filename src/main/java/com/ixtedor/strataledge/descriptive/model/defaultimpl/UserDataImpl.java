/*
 * Stores a user-defined name together with a numeric id of type T; the id starts as null. clone
 * gets the copy from the superclass, then writes this object's id and name onto it through its
 * setters.
 */
package com.ixtedor.strataledge.descriptive.model.defaultimpl;

import com.ixtedor.strataledge.descriptive.model.IUserData;
import com.ixtedor.strataledge.metamodel.defaultimpl.AbstractEntity;

class UserDataImpl<T extends Number> extends AbstractEntity implements IUserData<T> {

   protected T id;
   protected String strName;

   protected UserDataImpl( String strName ) {
      setID(null);
      setName(strName);
   }

   public IUserData<T> clone( ) throws CloneNotSupportedException {
      @SuppressWarnings("unchecked")
      final IUserData<T> newObj = (IUserData<T>)super.clone();
      newObj.setID(this.id);
      newObj.setName(this.strName);
      return newObj;
   }

   public T getID( ) {
      return id;
   }

   public String getName( ) {
      return strName;
   }

   public void setID( T id ) {
      this.id = id;
   }

   public void setName( String name ) {
      this.strName = name;
   }

}

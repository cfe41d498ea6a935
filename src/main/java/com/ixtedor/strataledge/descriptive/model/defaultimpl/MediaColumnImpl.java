/*
 * Declares a column of media intervals with ascendant orientation, the opposite of the log and
 * petrographic columns, and a minimum interval length of 0.
 */
package com.ixtedor.strataledge.descriptive.model.defaultimpl;

import com.ixtedor.strataledge.descriptive.model.EnumDescriptiveColumnType;
import com.ixtedor.strataledge.descriptive.model.IMedia;
import com.ixtedor.strataledge.descriptive.model.IMediaColumn;
import com.ixtedor.strataledge.descriptive.model.meta.IDescription;
import com.ixtedor.strataledge.descriptive.model.meta.defaultimpl.AbstractDescriptiveColumnImpl;
import com.ixtedor.strataledge.descriptive.model.validator.IMediaColumnValidator;
import com.ixtedor.strataledge.metamodel.attribute.EnumOrientation;

public class MediaColumnImpl extends AbstractDescriptiveColumnImpl<IMedia>
         implements IMediaColumn {

   /**
    * Always throws IllegalStateException once the superclass constructor has run, so usable
    * instances come only from the constructor that takes just a validator.
    */
   public MediaColumnImpl(IDescription description, IMediaColumnValidator validator) {
      super( description, validator );
      throw new IllegalStateException("This constructor is not supposed to be used.");
   }

   public MediaColumnImpl( IMediaColumnValidator validator ) {
      super( validator );
   }

   public EnumOrientation getOrientation( ) {
      return EnumOrientation.ASCENDANT_COLUMN_TYPE;
   }

   protected EnumDescriptiveColumnType initColumnType( ) {
      return EnumDescriptiveColumnType.MEDIA_COLUMN_TYPE;
   }

   protected int initMinimumIntervalLength( ) {
      return 0;
   }

}

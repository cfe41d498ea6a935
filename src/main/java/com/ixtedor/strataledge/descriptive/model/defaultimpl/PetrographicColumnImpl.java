/*
 * Declares a column of petrographic reports with descendant orientation, like the log column, and
 * a minimum interval length of 0. The constructor passes its validator to the superclass and also
 * keeps it in a final field, so it cannot be replaced later.
 */
package com.ixtedor.strataledge.descriptive.model.defaultimpl;

import com.ixtedor.strataledge.descriptive.model.EnumDescriptiveColumnType;
import com.ixtedor.strataledge.descriptive.model.IPetrographicColumn;
import com.ixtedor.strataledge.descriptive.model.IPetrographicReport;
import com.ixtedor.strataledge.descriptive.model.meta.defaultimpl.AbstractDescriptiveColumnImpl;
import com.ixtedor.strataledge.descriptive.model.validator.IPetrographicColumnValidator;
import com.ixtedor.strataledge.metamodel.attribute.EnumOrientation;

class PetrographicColumnImpl extends AbstractDescriptiveColumnImpl<IPetrographicReport>
         implements IPetrographicColumn {

   private final IPetrographicColumnValidator validator;
   
   public PetrographicColumnImpl(IPetrographicColumnValidator validator) {
      super(validator);
      this.validator = validator;
   }

   @Override
   public EnumOrientation getOrientation( ) {
      return EnumOrientation.DESCENDANT_COLUMN_TYPE;
   }

   @Override
   protected EnumDescriptiveColumnType initColumnType( ) {
      return EnumDescriptiveColumnType.PETROGRAPHIC_COLUMN_TYPE;
   }

   @Override
   protected int initMinimumIntervalLength( ) {
      return 0;
   }

}

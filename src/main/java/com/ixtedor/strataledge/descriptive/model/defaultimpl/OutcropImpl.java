/*
 * Builds an origin of the outcrop sample type. Its validator must not be null. Its identification
 * is passed to the superclass, and a typed copy is kept for getIdentification.
 */
package com.ixtedor.strataledge.descriptive.model.defaultimpl;

import com.ixtedor.strataledge.common.validator.ValidatorUtils;
import com.ixtedor.strataledge.descriptive.model.EnumOriginType;
import com.ixtedor.strataledge.descriptive.model.IOutcrop;
import com.ixtedor.strataledge.descriptive.model.IOutcropIdentification;
import com.ixtedor.strataledge.descriptive.model.validator.IOutcropValidator;

/**
 * This class represents an outcrop, as a concrete implementation of the
 * origin abstract class, holding the outcrop identification and its validator.
 */
class OutcropImpl extends AbstractOrigin implements IOutcrop {

   /**
    * Typed copy of the identification that is also handed to the superclass; setIdentification
    * keeps the two in step.
    */
   protected IOutcropIdentification identification;
   protected IOutcropValidator validator;

   protected OutcropImpl( IOutcropIdentification identification, IOutcropValidator validator ) {
      super( EnumOriginType.OUTCROP_SAMPLE_TYPE );
      setValidator( validator );
      setIdentification( identification );
   }

   public IOutcropIdentification getIdentification( ) {
      return this.identification;
   }

   public IOutcropValidator getValidator( ) {
      return this.validator;
   }

   @Override
   public void setIdentification( IOutcropIdentification identification ) {
      super.setIdentification( identification );
      this.identification = identification;
   }

   public void setValidator( IOutcropValidator validator ) {
      // Null is refused with IllegalArgumentException, so given no validator the constructor fails
      // before the identification is stored.
      if ( !ValidatorUtils.validateNotNull( validator ) ) {
         throw new IllegalArgumentException();
      }
      this.validator = validator;
   }

}

/*
 * Adds a height and a lateral length to an origin identification. The outcrop identification
 * validator checks each value before it is stored. Both values are kept as nullable Float fields.
 */
package com.ixtedor.strataledge.descriptive.model.defaultimpl;

import com.ixtedor.strataledge.common.validator.ValidatorUtils;
import com.ixtedor.strataledge.descriptive.model.IOutcropIdentification;
import com.ixtedor.strataledge.descriptive.model.validator.IOutcropIdentificationValidator;

class OutcropIdentificationImpl extends AbstractOriginIdentificationImpl
         implements IOutcropIdentification {

   protected Float height;
   protected Float lateralLength;
   protected IOutcropIdentificationValidator validator;

   protected OutcropIdentificationImpl( IOutcropIdentificationValidator validator ) {
      super( validator );
      setValidator( validator );
   }

   public Float getHeight( ) {
      return this.height;
   }

   public Float getLateralLength( ) {
      return this.lateralLength;
   }

   public IOutcropIdentificationValidator getValidator( ) {
      return this.validator;
   }

   public void setHeight( Float height ) {
      // A rejected height throws IllegalArgumentException and leaves the stored height unchanged;
      // setLateralLength follows the same rule.
      if ( !validator.validateHeight( height ) ) {
         throw new IllegalArgumentException();
      }
      this.height = height;
   }

   public void setLateralLength( Float lateralLength ) {
      if ( !validator.validateLateralLength( lateralLength ) ) {
         throw new IllegalArgumentException();
      }
      this.lateralLength = lateralLength;
   }

   public void setValidator( IOutcropIdentificationValidator validator ) {
      // Null is refused with IllegalArgumentException, so this method can never clear the field
      // once it is set.
      if ( !ValidatorUtils.validateNotNull( validator ) ) {
         throw new IllegalArgumentException();
      }
      this.validator = validator;
   }

}

/*
 * Describes an outcrop sample. The described sample is limited to origins that the
 * outcrop-specific validator accepts, and it is read back as an IOutcrop. The description's state
 * can be captured in a DescriptionMemento, built by the DescriptiveModelFactory singleton, and
 * restored from one later. The validator is kept both in the superclass field and in a typed
 * field, and setValidator keeps the two in step.
 */
package com.ixtedor.strataledge.descriptive.model.defaultimpl;

import com.ixtedor.strataledge.common.validator.ValidatorUtils;
import com.ixtedor.strataledge.descriptive.model.DescriptiveModelFactory;
import com.ixtedor.strataledge.descriptive.model.IOrigin;
import com.ixtedor.strataledge.descriptive.model.IOutcrop;
import com.ixtedor.strataledge.descriptive.model.IOutcropDescription;
import com.ixtedor.strataledge.descriptive.model.meta.IDescriptionIdentification;
import com.ixtedor.strataledge.descriptive.model.meta.defaultimpl.AbstractDescriptionImpl;
import com.ixtedor.strataledge.descriptive.model.validator.IDescriptionValidator;
import com.ixtedor.strataledge.descriptive.model.validator.IOutcropDescriptionValidator;

class OutcropDescriptionImpl extends AbstractDescriptionImpl implements
         IOutcropDescription {

   /**
    * Typed view of the validator that setDescribedSample checks against; setValidator writes it
    * together with the superclass field.
    */
   protected IOutcropDescriptionValidator validator;

   protected OutcropDescriptionImpl( IOrigin parent, IOutcropDescriptionValidator validator ) {
      super( parent, validator );
   }

   protected OutcropDescriptionImpl( IDescriptionIdentification descriptionIdentification,
            IOutcrop describedSample, IOutcropDescriptionValidator validator) {
      super( descriptionIdentification,describedSample , validator );
   }

   public IOutcrop getDescribedSample( ) {
      return (IOutcrop)this.describedSample;
   }

   /**
    * The memento holds a clone of the identification rather than the live object, plus the name,
    * the top and bottom measures and the observation. If cloning throws, the stack trace is
    * printed and null is returned.
    */
   public DescriptionMemento getMemento( ) {
      try {
         final IDescriptionIdentification ident = 
            (IDescriptionIdentification) this
                  .descriptionIdentification.clone();
         final DescriptionMemento memento = DescriptiveModelFactory
               .getInstance().newDescriptionMemento( ident );

         memento.setDescriptionName( getName() );
         memento.setTopMeasure( getTopMeasure() );
         memento.setBottomMeasure( getBottomMeasure() );
         memento.setStrObservation( getObservation() );

         return memento;
      } catch ( CloneNotSupportedException e ) {
         e.printStackTrace();
      }
      return null;
   }

   /**
    * Applies the name, measures, observation and identification from the memento, then hands the
    * memento to the superclass.
    */
   public void restoreMemento( DescriptionMemento memento ) {
      this.setName( memento.getDescriptionName() );
      this.setTopMeasure( memento.getTopMeasure() );
      this.setBottomMeasure( memento.getBottomMeasure() );
      this.setObservation( memento.getStrObservation() );
      this.setIdentification( memento.getDescriptionIdentification() );

      super.restoreMemento( memento );
   }

   @Override
   public void setDescribedSample( IOrigin sample ) {
      if ( !validator.validateDescribedSample( sample ) ) {
         throw new IllegalArgumentException();
      }
      this.describedSample = sample;
   }

   @Override
   public void setValidator( IDescriptionValidator validator ) {
      // A null validator is refused with IllegalArgumentException. Any other validator must be an
      // IOutcropDescriptionValidator, or the cast throws ClassCastException.
      if ( !ValidatorUtils.validateNotNull( validator ) ) {
         throw new IllegalArgumentException();
      }
      super.validator = validator;
      this.validator = (IOutcropDescriptionValidator) validator;
   }

}

/*
 * Describes a well core sample. Both constructors fix the origin type to the well sample type. The
 * described sample is limited to origins that the well description validator accepts, and it is
 * read back as an IWell. As with outcrop descriptions, the state is captured in a
 * DescriptionMemento from the DescriptiveModelFactory singleton and restored from one. The
 * validator is kept in both the superclass field and a typed field, and setValidator keeps them in
 * step.
 */
package com.ixtedor.strataledge.descriptive.model.defaultimpl;

import com.ixtedor.strataledge.common.validator.ValidatorUtils;
import com.ixtedor.strataledge.descriptive.model.DescriptiveModelFactory;
import com.ixtedor.strataledge.descriptive.model.EnumOriginType;
import com.ixtedor.strataledge.descriptive.model.IOrigin;
import com.ixtedor.strataledge.descriptive.model.IWell;
import com.ixtedor.strataledge.descriptive.model.IWellCoreDescription;
import com.ixtedor.strataledge.descriptive.model.meta.IDescriptionIdentification;
import com.ixtedor.strataledge.descriptive.model.meta.defaultimpl.AbstractDescriptionImpl;
import com.ixtedor.strataledge.descriptive.model.validator.IDescriptionValidator;
import com.ixtedor.strataledge.descriptive.model.validator.IWellDescriptionValidator;

class WellCoreDescriptionImpl extends AbstractDescriptionImpl implements IWellCoreDescription {

   /**
    * Typed view of the validator that setDescribedSample checks against; setValidator writes it
    * together with the superclass field.
    */
   protected IWellDescriptionValidator validator;

   protected WellCoreDescriptionImpl(IDescriptionIdentification descriptionIdentification, 
            IDescriptionValidator validator ) {
      super( descriptionIdentification, EnumOriginType.WELL_SAMPLE_TYPE, validator );
   }

   protected WellCoreDescriptionImpl(final IWellDescriptionValidator validator) {
      super( EnumOriginType.WELL_SAMPLE_TYPE, validator );
   }

   public IWell getDescribedSample( ) {
      return (IWell)this.describedSample;
   }

   /**
    * The memento receives a clone of the identification along with the name, the top and bottom
    * measures and the observation. If a CloneNotSupportedException occurs, it is printed and null
    * is returned instead of a memento.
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
    * The subclass setters run first and the superclass restore runs last; the identification is
    * applied after the measures and the observation.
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
      // IWellDescriptionValidator, or the cast throws ClassCastException.
      if ( !ValidatorUtils.validateNotNull( validator ) ) {
         throw new IllegalArgumentException();
      }
      super.validator = validator;
      this.validator = (IWellDescriptionValidator) validator;
   }

}

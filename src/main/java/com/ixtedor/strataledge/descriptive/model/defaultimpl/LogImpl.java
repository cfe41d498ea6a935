/*
 * Represents a log as a descriptive interval that starts as a zero-length span at 0. It takes its
 * real top and bottom measures from its identification's start and stop depths. It also remembers
 * its column, which LogColumnImpl.addInterval sets. Its optional scale type changes only when the
 * validator approves, and each change notifies listeners.
 */
package com.ixtedor.strataledge.descriptive.model.defaultimpl;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueIndex;
import com.ixtedor.strataledge.common.validator.ValidatorUtils;
import com.ixtedor.strataledge.descriptive.model.ILog;
import com.ixtedor.strataledge.descriptive.model.ILogColumn;
import com.ixtedor.strataledge.descriptive.model.ILogIdentification;
import com.ixtedor.strataledge.descriptive.model.meta.defaultimpl.AbstractDescriptiveInterval;
import com.ixtedor.strataledge.descriptive.model.validator.ILogValidator;

class LogImpl extends AbstractDescriptiveInterval implements ILog {

   private ILogIdentification identification;
   private ILogColumn logColumn = null;
   private ILogValidator validator;
   private OntologyDefinedValueIndex scaleType;

   protected LogImpl(ILogValidator validator) {
      super( 0, 0, validator );
      this.validator = validator;
      this.scaleType = null;
   }

   public ILogIdentification getIdentification( ) {
      return identification;
   }

   public ILogColumn getLogColumn( ) {
      return logColumn;
   }

   public OntologyDefinedValueIndex getScaleType( ) {
      return this.scaleType;
   }

   public ILogValidator getValidator( ) {
      return validator;
   }

   /**
    * The identification must not be null, because its depths are read straight away; the top
    * measure is set before the bottom.
    */
   public void setIdentification( ILogIdentification identification ) {
      this.identification = identification;

      final int topMeasure = this.identification.getStartDepth();
      final int bottomMeasure = this.identification.getStopDepth();

      this.setTopMeasure( topMeasure );
      this.setBottomMeasure( bottomMeasure );
   }

   public void setLogColumn( ILogColumn column ) {
      // If ValidatorUtils.validateNotNull rejects the column, the previous column stays in place
      // and IllegalArgumentException is thrown.
      final boolean validColumn = ValidatorUtils.validateNotNull( column );
      if ( validColumn ) {
         this.logColumn = column;
      }
      else {
         throw new IllegalArgumentException();
      }

   }

   public void setScaleType( OntologyDefinedValueIndex scaleType ) {
      // A value the validator rejects is ignored without an error. The comparison is by reference,
      // so passing the instance already held fires no event.
      if ( this.validator.validateScaleType( scaleType ) ) {
         final OntologyDefinedValueIndex oldScale = this.scaleType;
         if ( oldScale != scaleType ) {
            this.scaleType = scaleType;
            support.firePropertyChange( "PROPERTY_LOG_SCALE_TYPE", oldScale,
                     scaleType );
         }
      }
   }

   public void setValidator( ILogValidator validator ) {
      super.setValidator( validator );

      this.validator = validator;
   }

}

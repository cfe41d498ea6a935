/*
 * Holds the logs of a column with descendant orientation. A log is admitted only when its
 * validator accepts both the log and its interval for that orientation, and only if the log is not
 * already present. Each added or removed log raises an indexed property change event that carries
 * its position, and each added log is pointed back at this column. Top and bottom measures come
 * from the column's top and base logs, and both are 0 while the column is empty.
 */
package com.ixtedor.strataledge.descriptive.model.defaultimpl;

import com.ixtedor.strataledge.descriptive.model.EnumDescriptiveColumnType;
import com.ixtedor.strataledge.descriptive.model.ILog;
import com.ixtedor.strataledge.descriptive.model.ILogColumn;
import com.ixtedor.strataledge.descriptive.model.meta.IDescription;
import com.ixtedor.strataledge.descriptive.model.meta.defaultimpl.AbstractDescriptiveColumnImpl;
import com.ixtedor.strataledge.descriptive.model.validator.ILogColumnValidator;
import com.ixtedor.strataledge.metamodel.attribute.EnumOrientation;

class LogColumnImpl extends AbstractDescriptiveColumnImpl<ILog> implements
         ILogColumn {

   /**
    * Typed copy of the validator, kept next to the superclass one so the log-specific checks can
    * be reached; setValidator updates both.
    */
   private ILogColumnValidator validator;

   protected LogColumnImpl( IDescription parent, ILogColumnValidator validator ) {
      super( parent, validator );
      this.validator = validator;
   }

   protected LogColumnImpl( ILogColumnValidator validator ) {
      super( validator );

      setValidator( validator );
      this.validator = validator;
   }

   /**
    * The position for the event is read after the append, so it is the new log's index as indexOf
    * reports it in the updated list. If any of the three checks fails, including a duplicate log,
    * the method returns false and fires no event.
    */
   public boolean addInterval( ILog interval ) {
      boolean result = false;

      final boolean validLog = validator.validateLog( interval );
      final boolean validIntrv = validator.validateInterval( interval,
               this.getOrientation() );
      final boolean containsInt = intervalList.contains( interval );

      if ( validLog && validIntrv && !containsInt ) {
         intervalList.add( interval );
         final int position = super.indexOf( interval );
         interval.setLogColumn( this );
         support.fireIndexedPropertyChange( "LOG_COLUMN_ADD_LOG",
                  position, null, interval );
         result = true;
      }

      return result;
   }

   /**
    * Returns 0 for an empty column. Otherwise it returns the base log's bottom measure, or the
    * superclass value when there is no base log; getTopMeasure works the same way with the top
    * log.
    */
   public int getBottomMeasure( ) {
      int measure = 0;

      if ( !intervalList.isEmpty() ) {
         final ILog baseLog = getBaseInterval();
         measure = baseLog == null ? super.getBottomMeasure() : baseLog.getBottomMeasure();
      }

      return measure;
   }

   public EnumOrientation getOrientation( ) {
      return EnumOrientation.DESCENDANT_COLUMN_TYPE;
   }

   public int getTopMeasure( ) {
      int measure = 0;

      if ( !intervalList.isEmpty() ) {
         final ILog topLog = getTopInterval();
         measure = topLog == null ? super.getTopMeasure() : topLog.getTopMeasure();
      }

      return measure;
   }

   public ILogColumnValidator getValidator( ) {
      return validator;
   }

   protected EnumDescriptiveColumnType initColumnType( ) {
      return EnumDescriptiveColumnType.LOG_COLUMN_TYPE;
   }

   protected int initMinimumIntervalLength( ) {
      return 0;
   }

   /**
    * Returns true and raises a removal event only when the validator accepts the log and the
    * superclass actually removes it. The event's old value is the log and its new value is null.
    */
   @Override
   public boolean removeInterval( ILog interval ) {
      boolean removed = false;
      if ( validator.validateLog( interval ) ) {
         // the position must be taken while the log is still in the column
         final int position = super.indexOf( interval );
         if ( super.removeInterval( interval ) ) {
            removed = true;
            support.fireIndexedPropertyChange( "LOG_COLUMN_REMOVE_LOG",
                     position, interval, null );
         }
      }

      return removed;
   }

   public void setValidator( ILogColumnValidator validator ) {
      super.setValidator( validator );
      this.validator = validator;
   }
}

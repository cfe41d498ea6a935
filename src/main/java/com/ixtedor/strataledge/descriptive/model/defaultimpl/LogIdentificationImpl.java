/*
 * Holds a log's header values: abbreviation, description, date text, a null value, and start and
 * stop depths. Each has a default, so the getters return a value before any setter runs. Only the
 * abbreviation and description setters publish property change events. LogImpl.setIdentification
 * copies the start and stop depths into the log's top and bottom measures.
 */
package com.ixtedor.strataledge.descriptive.model.defaultimpl;

import com.ixtedor.strataledge.descriptive.model.ILogIdentification;
import com.ixtedor.strataledge.metamodel.defaultimpl.AbstractEntity;

class LogIdentificationImpl extends AbstractEntity implements
         ILogIdentification {

   private String logAbbreviation = "";
   private String logDescription = "";
   private String logDate = "";
   private double nullValue = -999.25;
   private int startValue = 0;
   private int stopValue = 0;

   public LogIdentificationImpl() {
   }

   public String getDate( ) {
      return this.logDate;
   }

   public String getLogAbbreviation( ) {
      return logAbbreviation;
   }

   public String getLogDescription( ) {
      return logDescription;
   }

   public double getNullValue( ) {
      return this.nullValue;
   }

   public int getStartDepth( ) {
      return this.startValue;
   }

   public int getStopDepth( ) {
      return this.stopValue;
   }

   /**
    * The date, null value and depth setters store their value without notifying listeners.
    */
   public void setDate( String date ) {
      this.logDate = date;
   }

   public void setLogAbbreviation( String abbreviation ) {
      // The new text is compared with the stored text, so setting the same text again fires no
      // event; the event carries both the old and the new text.
      if ( !this.logAbbreviation.equals( abbreviation ) ) {
         final String oldAbbr = this.logAbbreviation;
         this.logAbbreviation = abbreviation;
         this.support.firePropertyChange( "PROPERTY_ABBREVIATION_CHANGED",
                  oldAbbr, abbreviation );
      }
   }

   public void setLogDescription( String description ) {
      if ( !this.logDescription.equals( description ) ) {
         final String oldDesc = this.logDescription;
         this.logDescription = description;
         this.support.firePropertyChange( "PROPERTY_DESCRIPTION_CHANGED",
                  oldDesc, description );
      }
   }

   public void setNullValue( double value ) {
      this.nullValue = value;
   }

   public void setStartDepth( int value ) {
      this.startValue = value;
   }

   public void setStopDepth( int value ) {
      this.stopValue = value;
   }

}

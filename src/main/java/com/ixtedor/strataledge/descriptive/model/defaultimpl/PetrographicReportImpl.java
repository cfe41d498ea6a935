/*
 * Represents a petrographic report as a thin interval whose top and bottom measures are kept equal
 * by every setter here. It carries a report id and an identification text, both fixed at
 * construction, and its depth is its top measure.
 */
package com.ixtedor.strataledge.descriptive.model.defaultimpl;

import com.ixtedor.strataledge.descriptive.model.IPetrographicReport;
import com.ixtedor.strataledge.descriptive.model.meta.defaultimpl.AbstractDescriptiveInterval;
import com.ixtedor.strataledge.descriptive.model.validator.IPetrographicReportValidator;

class PetrographicReportImpl extends AbstractDescriptiveInterval implements IPetrographicReport {

   private final String reportIdentification;
   private final int reportId;
   
   public PetrographicReportImpl(int topMeasure, String name, int reportId, IPetrographicReportValidator physicalSamplePetrographicReportValidator) {
      // The single depth is passed as both the top and the bottom measure.
      super(topMeasure,  topMeasure, physicalSamplePetrographicReportValidator);
      this.reportIdentification = name;
      this.reportId = reportId;
   }

   @Override
   public int getDepth( ) {
      return getTopMeasure();
   }

   @Override
   public int getReportId( ) {
      return reportId;
   }

   @Override
   public String getReportIdentification( ) {
      return reportIdentification;
   }

   /**
    * Setting either measure alone moves both; for example, setBottomMeasure(120) leaves top and
    * bottom at 120. Calling super directly skips the override's equality check, which the two
    * equal values would pass anyway.
    */
   @Override
   public void setBottomMeasure( int measure ) {
      super.setTopBottomMeasure( measure, measure );
   }

   @Override
   public void setTopBottomMeasure( int topMeasure, int bottomMeasure ) {
      // Unequal values, such as 100 and 120, throw IllegalStateException before anything changes.
      if ( topMeasure != bottomMeasure ) {
         throw new IllegalStateException( "Thin top and bottom measures must be the same." );
      }
      super.setTopBottomMeasure( topMeasure, bottomMeasure );
   }

   @Override
   public void setTopMeasure( int measure ) {
      super.setTopBottomMeasure( measure, measure );
   }

}

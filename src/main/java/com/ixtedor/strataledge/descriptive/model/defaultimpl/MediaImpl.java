package com.ixtedor.strataledge.descriptive.model.defaultimpl;

import com.ixtedor.strataledge.descriptive.model.IMedia;
import com.ixtedor.strataledge.descriptive.model.meta.defaultimpl.AbstractDescriptiveInterval;
import com.ixtedor.strataledge.descriptive.model.validator.IMediaValidator;

/**
 * The implementation of the <code>IMedia</code> interface. An <code>IMedia</code>
 * object defines an interval along the depth axis that holds a media, i.e. a
 * figure, an animation, a sound file, etc., identified by its id, name and
 * extension.
 */
class MediaImpl extends AbstractDescriptiveInterval implements IMedia {

   private String name = "";

   private String extension = "";

   /**
    * Starts at -1 until setMediaId assigns an id.
    */
   private int resourceId = -1;

   /** 
    * Creates a media spanning the given depth interval. 
    */
   public MediaImpl( int startDepth, int stopDepth, IMediaValidator validator ) {
      super( startDepth, stopDepth, validator );
   }

   /**
    * Creates a media with a zero-length interval at depth 0.
    */
   public MediaImpl( IMediaValidator validator ) {
      this( 0, 0, validator );
   }

   public String getExtension( ) {
      return this.extension;
   }

   public int getMediaId( ) {
      return this.resourceId;
   }

   public String getName( ) {
      return this.name;
   }

   /**
    * Name and extension are stored as given, with no validation and no change event.
    */
   public void setExtension( String extension ) {
      this.extension = extension;
   }

   public void setMediaId( int id ) {
      // An equal id is skipped. A different id is assigned without firing any event.
      if ( this.getMediaId() != id ) {
         this.resourceId = id;
      }
   }

   public void setName( String name ) {
      this.name = name;
   }

}

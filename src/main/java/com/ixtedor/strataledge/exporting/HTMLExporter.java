/*
 * Builds an HTML report of a description by pairing it with a PNG exporter. The exportDescription
 * overloads render logo, header and description images through the PNG exporter and copy report
 * metadata into string fields. flush then writes the PNG beside the target path, fills the raw
 * HTML template's % markers from those fields, and writes the HTML. exportDescription must run
 * before flush, since flush reads what it stores. Paper type and settings phrase are set only by
 * the paper overload, and fields persist between calls, so each export overwrites the previous
 * one's values.
 */
package com.ixtedor.strataledge.exporting;

import android.content.Context;
import android.content.res.Resources;

import com.ixtedor.strataledge.R;
import com.ixtedor.strataledge.common.DataFormatter;
import com.ixtedor.strataledge.common.LocaleManagerFactory;
import com.ixtedor.strataledge.common.Pair;
import com.ixtedor.strataledge.common.exporter.PaperDimensions;
import com.ixtedor.strataledge.common.exporter.PaperOrientation;
import com.ixtedor.strataledge.descriptive.model.IOrigin;
import com.ixtedor.strataledge.descriptive.model.IOriginIdentification;
import com.ixtedor.strataledge.descriptive.model.IUserData;
import com.ixtedor.strataledge.descriptive.model.meta.IDescription;
import com.ixtedor.strataledge.descriptive.model.meta.IDescriptionIdentification;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.List;

public class HTMLExporter extends AbstractFileExporter {
	/**
	 * Template placeholders that flush replaces literally, wherever they appear on a template
	 * line; none of them occurs inside another, so replacement order does not matter.
	 */
	private static final String MARKER_HDR_DISPLAY_WIDTH = "%H_DISPLAY_WIDTH";
	private static final String MARKER_HDR_PRINT_WIDTH = "%H_PRINT_WIDTH";
	private static final String MARKER_PRINT_WIDTH = "%PRINT_WIDTH";
	private static final String MARKER_IMAGE_HEADER = "%HEADER_IMG";
	private static final String MARKER_IMAGE_LOGO = "%LOGO_IMG";
	private static final String MARKER_DATA_TYPE = "%TYPE_DATA";
	private static final String MARKER_DATA_NAME = "%NAME_DATA";
	private static final String MARKER_DATA_SECTION = "%SECTION_DATA";
	private static final String MARKER_DATA_SAMPLE = "%SAMPLE_DATA";
	private static final String MARKER_DATA_DATE = "%DATE_DATA";
	private static final String MARKER_DATA_AUTHOR = "%AUTHOR_DATA";
	private static final String MARKER_DATA_SCALE = "%SCALE_DATA";
	private static final String MARKER_DATA_LENGTH = "%LENGTH_DATA";
	private static final String MARKER_DATA_ELEVATION = "%ELEVATION_DATA";
	private static final String MARKER_IMAGE_DESCRIPTION = "%DESCR_IMG";
	private static final String MARKER_PAPER_TYPE = "%PAPER_TYPE";
	private static final String MARKER_PAPER_SETTINGS = "%PAPER_SETTINGS";
	/**
	 * Placeholder inside the paper settings phrase resource, replaced by the formatted plotter
	 * width or the orientation word.
	 */
	private static final String MARKER_IN_SETTINGS_PHRASE = "%VALUE";
	
	/**
	 * Names passed to the PNG exporter when it saves logo and header and also inserted into the
	 * HTML, so the saved files and the links agree.
	 */
	private static final String HEADER_IMAGE_FILE_NAME = "header.png";
	private static final String LOGO_IMAGE_FILE_NAME = "logo.png";
	/**
	 * Border width on each side of the header; flush subtracts it twice, e.g. an 800 px image
	 * gives a header display width of 796.
	 */
	private static final int HEADER_BORDER_PX = 2;
	
	/**
	 * Report metadata filled by exportDescription and substituted into the template by flush.
	 */
	private String dataSampleType;
	private String dataName;
	private String dataSection;
	private String dataSampleName;
	private String dataDate;
	private String dataAuthor;
	private String dataScale;
	private String dataLength;
	private String dataElevation;
	private String paperType;
	private String paperOrientation;
	/**
	 * Set only for PLOTTER paper and used only to build the settings phrase.
	 */
	private float plotterPaperWidth;
	private String paperSettingsPhrase;
	
	/**
	 * Renders all images; its image width and resize width in centimeters feed the template width
	 * markers.
	 */
	private PNGExporter pngExporter;
	
	public HTMLExporter(Context context) {
		super(context);
		pngExporter = ExporterFactory.getInstance().newPNGExporter(context);
	}
	/**
	 * Maps the orientation to its localized resource word in lower case, returning null if it
	 * matches neither case.
	 */
	private String getPaperOrientationStr(PaperOrientation paperOrientation) {	
		String strOrientation = null;
		Resources resources = context.getResources();
		
		switch(paperOrientation) {
		case LANDSCAPE:
			strOrientation = resources.getString(
					R.string.paper_orientation_landscape).toLowerCase();
			break;
		case PORTRAIT:
			strOrientation = resources.getString(
					R.string.paper_orientation_portrait).toLowerCase();
			break;
		}
		
		return strOrientation;
	}
	
	/**
	 * Writes text as ISO-8859-1 bytes to fileName inside the reports directory and asks the
	 * storage manager to scan it, so characters outside Latin-1 become '?'. Returns true only
	 * after the bytes were written. Null text or unwritable storage logs a stack trace and returns
	 * false, and a missing reports directory returns false without logging.
	 */
	private boolean writeTextFile(String text, String fileName) {
		boolean result = false;
				
		if ( ( null != text) && ( userStorageManager.isStorageWriteable() ) ) {
			File reportsDir = userStorageManager.getApplicationReportsDirectory();
			
			if ( reportsDir.exists() ) {
				BufferedOutputStream bos = null;
				try {
					File outfile = new File(reportsDir, fileName);
					// Opening the FileOutputStream creates or truncates the file, so the canWrite
					// check runs on a file that already exists.
					bos = new BufferedOutputStream( 
							new FileOutputStream(outfile));
					
					if ( outfile.canWrite() ) {
						bos.write( text.getBytes(Charset.forName("ISO-8859-1")) );
						result = true;
					}
					else {
						new Exception("could not write the text file, or string " +
								"is null").printStackTrace();
					}
					
					//Flush and actually write it to the system.
					if ( null != bos ) {
						// Flushing and closing before the scan means the scanned file already
						// holds the written bytes.
						bos.flush();
						bos.close();
						userStorageManager.startFileScan(outfile);
					}
				}
				catch(IOException e) {
					// On failure the stream is closed quietly and no scan is requested.
					e.printStackTrace();
					if ( null != bos ) {
						try { bos.close(); } catch(IOException ignored) { }
					}
				}
			}
		}
		else {
			new Exception("device output media is NOT writeable").printStackTrace();
		}
		
		return result;
	}

	/**
	 * Renders logo, header and description through the PNG exporter, leaving the description image
	 * held in it for flush, then records the metadata strings; paper fields are left unchanged.
	 */
	@Override
	public void exportDescription(IDescription description, 
			Pair<Integer, Integer> scaleData, 
			float reportContentAreaWidthCentimeters, 
			float reportContentAreaHeightCentimeters) {
		IDescriptionIdentification identifiers = description.getIdentification();
		
		//Save the report logo file for HTML margin insertion.
		pngExporter.exportDescriptionReportLogo(LOGO_IMAGE_FILE_NAME);
		pngExporter.exportDescriptionReportHeader(HEADER_IMAGE_FILE_NAME);
		
		//Export description data and update the report meta data.
		//As a side effect, the PNG exporter instance will have a
		//new image ready for usage. Now, it needs to be written in disk.
		pngExporter.exportDescription(
				description, 
				scaleData, 
				reportContentAreaWidthCentimeters, 
				reportContentAreaHeightCentimeters);
		
		//Report meta data for HTML model layout information.
		dataName = description.getName();
		
		Resources resources = context.getResources();
		// The sample_type array is indexed by the origin type's ordinal, so its entries must
		// follow the enum order, e.g. ordinal 2 selects the third entry.
		String[] levelType = resources.getStringArray(R.array.sample_type);
		dataSampleType = levelType[ description.getOriginType().ordinal() ];
		
		// Formats the last edition date as year/month/day separated by slashes, using the default
		// locale.
		dataDate = new SimpleDateFormat("yyyy/MM/dd").format(
				identifiers.getLastEditionDate());
		
		//TODO Fix solution to support more than one author on the descriptions.
		List users = identifiers.getDescriptionUsers();
		// Only the first user is shown as author; an empty list makes get(0) throw.
		dataAuthor = ((IUserData) users.get(0)).getName();
		
		// Scale reads first:second, e.g. a pair (1, 100) gives "1:100".
		dataScale = String.valueOf(scaleData.getFirst()) + ":" + 
				String.valueOf(scaleData.getSecond()); 
		
		dataLength = DataFormatter.convertFormatTwoDecimalMeasure(
				description.getLength());
		
		// Elevation stays an empty string when there is no described sample or no elevation;
		// otherwise its int value is formatted.
		Integer elevation = null;
		if (description.getDescribedSample() != null) {
			elevation = description.getDescribedSample().getIdentification()
					.getGeographicalCoordinate().getElevation();
		}
		if (elevation == null)
		{
			dataElevation = "";
		} else {
			dataElevation = DataFormatter.convertFormatTwoDecimalMeasure(elevation.intValue());
		}
		
		// Missing sample data becomes empty strings rather than null because String.replace in
		// flush throws on a null replacement.
		IOrigin describedSample = description.getDescribedSample();
		if ( null != describedSample ) {
			IOriginIdentification sampleIds = describedSample.getIdentification();
			dataSection = sampleIds.getBasinName();
			dataSampleName = sampleIds.getName();
		}
		else {
			dataSection = "";
			dataSampleName = "";
		}
	}

	/**
	 * Sets the paper type word and settings phrase for the chosen paper, then delegates with the
	 * paper's content width and height in centimeters.
	 */
	@Override
	public void exportDescription(IDescription description, 
			Pair<Integer, Integer> scaleData, PaperDimensions paperSize) {
		Resources resources = context.getResources();
		
		switch(paperSize) {
		// The plotter phrase carries the width formatted in the app's default locale, e.g. 91.5
		// renders as 91,5 in a comma-decimal locale.
		case PLOTTER:
			NumberFormat numberFormat = NumberFormat.getInstance(
					LocaleManagerFactory.getInstance().getDefaultLocale());
			paperType = resources.getString(R.string.paper_type_plotter).toLowerCase();

			plotterPaperWidth = paperSize.getWidth();
			paperSettingsPhrase = resources.getString(
					R.string.html_exporter_plotter_width_phrase);
			paperSettingsPhrase = paperSettingsPhrase.replace(
					MARKER_IN_SETTINGS_PHRASE, numberFormat.format(plotterPaperWidth));
			break;
		case LETTER:
			paperType = resources.getString(
					R.string.paper_type_letter).toLowerCase();
			paperOrientation = getPaperOrientationStr( paperSize.getPaperOrientation() );
			paperSettingsPhrase = resources.getString(
					R.string.html_exporter_paper_orientation_phrase);
			paperSettingsPhrase = paperSettingsPhrase.replace(
					MARKER_IN_SETTINGS_PHRASE, paperOrientation);
			break;
		// Other sizes use the enum constant name as it stands, not a localized lower-case word,
		// together with the orientation phrase.
		default:
			paperType = paperSize.name();
			paperOrientation = getPaperOrientationStr( paperSize.getPaperOrientation() );
			paperSettingsPhrase = resources.getString(
					R.string.html_exporter_paper_orientation_phrase);
			paperSettingsPhrase = paperSettingsPhrase.replace(
					MARKER_IN_SETTINGS_PHRASE, paperOrientation);
			break;
		}
		exportDescription(description, scaleData, 
				paperSize.getContentWidth(), paperSize.getContentHeight() );
	}

	/**
	 * Writes the PNG first and writes the HTML only if that succeeded, so true means both files
	 * were written.
	 */
	@Override
	public boolean flush(String filePath) throws OutOfMemoryError {
		// Replacing .html first turns "a.html" into "a.png" rather than "a.pngl"; every occurrence
		// in the path is replaced, not only the extension.
		String pngDescrPath = filePath.replace(".html", ".png").replace(
				".htm", ".png");
		// Both widths describe the image rendered by the last exportDescription call.
		int imageWidth = pngExporter.getImageWidth();
		float imgWidthCm = pngExporter.getResizeWidthCm();
		
		boolean result = pngExporter.flush( pngDescrPath );
		
		//HTML Generation.
		InputStream htmlTplStream = context.getResources()
				.openRawResource(R.raw.export_template);
		BufferedReader fileReader = new BufferedReader(
				new InputStreamReader(htmlTplStream));
		StringBuilder htmlBuilder = new StringBuilder();
		
		String line;
		try {
			// Each template line is rebuilt with every marker replaced and a newline appended. The
			// description marker gets the full PNG path, while header and logo get bare file
			// names.
			while ( (line = fileReader.readLine()) != null ) {				
				htmlBuilder.append( line.replace(MARKER_HDR_DISPLAY_WIDTH, 
						String.valueOf(imageWidth - 2*HEADER_BORDER_PX)) //Discount header oversize.
						.replace(MARKER_HDR_PRINT_WIDTH, String.valueOf(imgWidthCm))
						.replace(MARKER_PRINT_WIDTH, String.valueOf(imgWidthCm))
						.replace(MARKER_IMAGE_HEADER, HEADER_IMAGE_FILE_NAME) 
						.replace(MARKER_IMAGE_LOGO, LOGO_IMAGE_FILE_NAME)
						.replace(MARKER_DATA_TYPE, dataSampleType)
						.replace(MARKER_DATA_NAME, dataName)
						.replace(MARKER_DATA_SECTION, dataSection)
						.replace(MARKER_DATA_SAMPLE, dataSampleName)
						.replace(MARKER_DATA_DATE, dataDate)
						.replace(MARKER_DATA_AUTHOR, dataAuthor)
						.replace(MARKER_DATA_SCALE, dataScale)
						.replace(MARKER_DATA_LENGTH, dataLength)
						.replace(MARKER_DATA_ELEVATION, dataElevation)
						.replace(MARKER_IMAGE_DESCRIPTION, pngDescrPath)
						.replace(MARKER_PAPER_TYPE, paperType)
						.replace(MARKER_PAPER_SETTINGS, paperSettingsPhrase) );
				htmlBuilder.append("\n");
			}
			fileReader.close();
			htmlTplStream.close();
		}
		catch (IOException e) {
			// Lines read before the error are kept, and that partial HTML is still written if the
			// image succeeded.
			e.printStackTrace();
		}
			
		//The HTML file is written conditioned on the successful generation
		//of the image. This does not prevent an aborted generation to occur.
		//In the latter case, a broken link to the image appears.
		if ( result == true ) {
			result = writeTextFile(htmlBuilder.toString(), filePath);
		}
		
		return result;
	}	
}

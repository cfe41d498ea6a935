/*
 * Reads and writes a Comment element made of Top and Bottom integer measures followed by a Notes
 * child that is handled by a separate notes builder. Reading creates the comment first, parses the
 * two measures and the notes, then sets the measures together and stores the notes under "Notes".
 * Writing emits the same three children in the same order inside an opening tag that carries the
 * comment's id attribute.
 */
package com.ixtedor.strataledge.descriptive.model.xml.defaultimpl;

import com.ixtedor.strataledge.common.xml.XMLBuilder;
import com.ixtedor.strataledge.common.xml.XMLBuilderFactory;
import com.ixtedor.strataledge.common.xml.XMLHelper;
import com.ixtedor.strataledge.common.xml.defaultimpl.AbstractXMLBuilder;
import com.ixtedor.strataledge.common.xml.xmlreference.XMLReference;
import com.ixtedor.strataledge.descriptive.model.DescriptiveModelFactory;
import com.ixtedor.strataledge.descriptive.model.IComment;
import com.ixtedor.strataledge.descriptive.model.attribute.INotes;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class CommentXMLBuilderImpl extends AbstractXMLBuilder<IComment> {
    private final String TOP = "Top";
    private final String BOTTOM = "Bottom";
    XMLBuilder<INotes> notesXMLBuilder;

    public CommentXMLBuilderImpl() {
        super("Comment");
        // Fetched through the generic getObject lookup and cast to a notes builder, instead of
        // through getXMLBuilder as the other builders are.
        notesXMLBuilder = (XMLBuilder<INotes>) XMLBuilderFactory.getInstance(XMLBuilderFactory.Factory.MODEL_FACTORY).getObject(INotes.class);
    }

    @Override
    protected IComment onFromXML(XmlPullParser parser) throws IOException, XmlPullParserException {
        IComment comment;
        DescriptiveModelFactory factory = DescriptiveModelFactory.getInstance();
        comment = factory.newComment();

        parser.require(XmlPullParser.START_TAG, XMLHelper.NAMESPACE, TAG);
        parser.nextTag();

        // The text is parsed with Integer.valueOf and unboxed, so for example "50" and "70" give
        // top 50 and bottom 70, while a non-integer value throws NumberFormatException.
        int top = Integer.valueOf(readTag(parser, TOP));
        int bottom = Integer.valueOf(readTag(parser, BOTTOM));

        INotes notes = notesXMLBuilder.fromXML(parser);

        // Both measures are set in one call, and only after the notes have been read.
        comment.setTopBottomMeasure(top, bottom);
        comment.setAttribute("Notes", notes);

        // Steps past the closing Comment tag without a require check.
        parser.nextTag();

        return comment;
    }

    @Override
    protected void onToXML(IComment comment, StringBuilder builder) {
        XMLHelper.openTag(TAG, XMLReference.getIdAttribute(comment), builder);

        int top = comment.getTopMeasure();
        int bottom = comment.getBottomMeasure();
        // The element names match the TOP and BOTTOM constants that onFromXML reads with readTag.
        builder.append(XMLHelper.buildTagInfo(TOP, top));
        builder.append(XMLHelper.buildTagInfo(BOTTOM, bottom));

        // Uses the same "Notes" key that onFromXML stores under.
        INotes notes = (INotes)comment.getAttribute("Notes");
        notesXMLBuilder.toXML(notes, builder);

        XMLHelper.closeTag(TAG, builder);
    }
}

/*
 * Reads and writes a CommentColumn element as a list of Comment children, each handled by the
 * comment builder fetched at construction. Reading creates an empty column and adds each parsed
 * comment with addInterval in file order, stopping at the column's end tag. Writing opens the tag
 * with the column's id attribute, writes every interval from getAllIntervals and closes the tag.
 */
package com.ixtedor.strataledge.descriptive.model.xml.defaultimpl;

import com.ixtedor.strataledge.common.xml.XMLBuilder;
import com.ixtedor.strataledge.common.xml.XMLBuilderFactory;
import com.ixtedor.strataledge.common.xml.XMLHelper;
import com.ixtedor.strataledge.common.xml.defaultimpl.AbstractXMLBuilder;
import com.ixtedor.strataledge.common.xml.xmlreference.XMLReference;
import com.ixtedor.strataledge.descriptive.model.IComment;
import com.ixtedor.strataledge.descriptive.model.ICommentColumn;
import com.ixtedor.strataledge.descriptive.model.defaultimpl.DefaultDescriptiveModelFactory;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/*
 * <CommentColumn>
 *       <Comment>
 *           <Top>50</Top>
 *           <Bottom>70</Bottom>
 *           <Notes>
 *                ...
 *           </Notes>
 *        </Comment>
 *        ...
 * </CommentColumn>
 */

public class CommentColumnXMLBuilderImpl extends AbstractXMLBuilder<ICommentColumn> {
    private final XMLBuilder<IComment> commentXMLBuilder;

    public CommentColumnXMLBuilderImpl() {
        super("CommentColumn");
        commentXMLBuilder = XMLBuilderFactory.getInstance(XMLBuilderFactory.Factory.MODEL_FACTORY).getXMLBuilder(IComment.class);
    }

    @Override
    protected ICommentColumn onFromXML(XmlPullParser parser) throws IOException, XmlPullParserException {
        ICommentColumn commentColumn;

        parser.require(XmlPullParser.START_TAG, XMLHelper.NAMESPACE, TAG);
        // Lands on the first Comment start tag, or directly on END_TAG for an empty column, which
        // then skips the loop.
        parser.nextTag();
        commentColumn = DefaultDescriptiveModelFactory.getInstance().newCommentColumn();
        // Ends only when a comment read leaves the parser on this column's end tag, so each
        // comment read has to consume its own element completely.
        while (parser.getEventType() != XmlPullParser.END_TAG) {
            IComment comment = commentXMLBuilder.fromXML(parser);
            commentColumn.addInterval(comment);
        }

        // Steps past the closing CommentColumn tag; unlike the box column, no require check is
        // made first.
        parser.nextTag();

        return commentColumn;
    }

    @Override
    protected void onToXML(ICommentColumn commentColumn, StringBuilder builder) {
        XMLHelper.openTag(TAG, XMLReference.getIdAttribute(commentColumn), builder);
        // The write order follows getAllIntervals, and reading adds them back in that same order.
        for (IComment comment : commentColumn.getAllIntervals()) {
            commentXMLBuilder.toXML(comment, builder);
        }
        XMLHelper.closeTag(TAG, builder);
    }
}

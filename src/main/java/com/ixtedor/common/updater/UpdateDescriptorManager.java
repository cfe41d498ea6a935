package com.ixtedor.common.updater;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.jdom.output.XMLOutputter;

/**
 * This class manages the local update descriptor document, where downloaded
 * updates information are being stored.
 *
 */
public class UpdateDescriptorManager {
    private OutputStream out;
    private final String FIELD_FILE_NAME = "fileName";
    private final String FIELD_FILE_HASH="fileHash";
    private final String FIELD_VERSION = "version";
    private File file;
    private Document document;
    private Element rootNode;

    /**
     * Opens the descriptor at the given path, parsing it if it exists. Otherwise it builds an
     * empty document and writes it out straight away, so the file exists on disk once construction
     * succeeds.
     */
    public UpdateDescriptorManager(String updateDescriptorPath) throws IOException, JDOMException {
        file = new File(updateDescriptorPath);
        if(file.exists()){ //Already exists, parse into document
                SAXBuilder builder = new SAXBuilder();
                // The descriptor never needs a DOCTYPE; refusing it blocks external entities
                builder.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
                document = builder.build(file);
        }else{ //Not found, create a empty document
            document = createDocument();
            updateDescriptor();
        }
        // Read after either branch, so rootNode always belongs to the document held by this
        // instance.
        rootNode=document.getRootElement();
    }

    /**
     * Creates the base document of the descriptor
     */
    private Document createDocument(){
        Element root = new Element("ixtedorUpdates");
        Document doc = new Document(root);
        doc.setProperty("encoding", "UTF-8");
        return doc;
    }

    /**
     * Updates the descriptor on disk
     */
    private void updateDescriptor() throws IOException {
        // The whole file is rewritten from the in-memory document on every save.
        XMLOutputter xml = new XMLOutputter();
        String xmlString = xml.outputString(document);
        try (FileWriter w = new FileWriter(file)) {
            w.write(xmlString);
            w.flush();
        }
    }

    /**
     * Adds an update description to descriptor
     * @param model The update information to store
     */
    public void addUpdateDescription(UpdateModel model) throws IOException{
        //First checks if is already added
        String fileName=null;
        // Only the part after the last '/' is stored. For example, "updates/pkg-2.1.zip" becomes
        // "pkg-2.1.zip".
        String fileRoute = model.getFilePath();
        if(fileRoute!=null){
            fileName = fileRoute.substring(fileRoute.lastIndexOf('/') + 1);
            List<Element> childs = rootNode.getChildren();
            // A stored entry with the same file name ends the call without writing, even when its
            // version or hash differ. A null path skips this check.
            for(Element child : childs){
                if(child.getChild(FIELD_FILE_NAME).getText().equals(fileName))
                    return;
            }
        }
        Element updateNode = new Element("update");
        Element versionNode = new Element(FIELD_VERSION);
        Element fileHashNode = new Element(FIELD_FILE_HASH);
        Element fileNameNode = new Element(FIELD_FILE_NAME);

        versionNode.setText(model.getVersion());
        fileHashNode.setText(model.getFileHash());
        fileNameNode.setText(fileName);
        updateNode.addContent(versionNode);
        updateNode.addContent(fileHashNode);
        updateNode.addContent(fileNameNode);
        rootNode.addContent(updateNode);
        // Saved before returning, so each added entry is on disk once the call completes.
        updateDescriptor();
    }

    /**
     * Gets the list of downloaded updates
     * @return The list of downloaded updates
     */
    public List<UpdateModel> getDownloadedUpdates(){
        List<UpdateModel> updates = new ArrayList<>();
        // Only "update" children are read. The returned models carry the stored file name in
        // filePath, not the original path.
        List<Element> containers = rootNode.getChildren("update");
        for(Element container : containers){
            String version = container.getChildText(FIELD_VERSION);
            String fileName = container.getChildText(FIELD_FILE_NAME);
            String fileHash = container.getChildText(FIELD_FILE_HASH);
            UpdateModel model = new UpdateModel(version, fileName, fileHash);
            updates.add(model);
        }
        return updates;
    }
}

// A stand-in for Nexage sourcekit VAST's VASTProcessor, not the real library: it parses one VAST
// document (inline ads; a Wrapper's own impressions and tracking are read too, its ad tag is not
// fetched) into a VASTModel.
package org.nexage.sourcekit.vast.processor;

import org.nexage.sourcekit.vast.model.MediaFile;
import org.nexage.sourcekit.vast.model.TRACKING_EVENTS_TYPE;
import org.nexage.sourcekit.vast.model.VASTModel;
import org.nexage.sourcekit.vast.model.VideoClicks;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.xml.sax.InputSource;

public class VASTProcessor {
    public static final int ERROR_NONE = 0;
    public static final int ERROR_XML_PARSE = 1;
    public static final int ERROR_SCHEMA_VALIDATION = 2;
    public static final int ERROR_NO_AD = 3;

    private final VASTMediaPicker mediaPicker;
    private VASTModel model;

    public VASTProcessor(VASTMediaPicker mediaPicker) {
        this.mediaPicker = mediaPicker;
    }

    public VASTModel getModel() {
        return model;
    }

    /**
     * Returns ERROR_NONE and keeps the model, or an error code (and no model).
     */
    public int process(String xmlData) {
        model = null;
        if (xmlData == null) {
            return ERROR_XML_PARSE;
        }
        Document document;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(false);
            factory.setExpandEntityReferences(false);
            DocumentBuilder builder = factory.newDocumentBuilder();
            document = builder.parse(new InputSource(new StringReader(xmlData.trim())));
        } catch (Exception e) {
            return ERROR_XML_PARSE;
        }
        Element root = document.getDocumentElement();
        if (root == null || !"VAST".equals(root.getNodeName())) {
            return ERROR_SCHEMA_VALIDATION;
        }
        if (root.getElementsByTagName("Ad").getLength() == 0) {
            return ERROR_NO_AD;
        }

        VASTModel result = new VASTModel();
        for (Element impression : elements(root, "Impression")) {
            addText(result.getImpressions(), impression);
        }
        for (Element tracking : elements(root, "Tracking")) {
            TRACKING_EVENTS_TYPE type = eventType(tracking.getAttribute("event"));
            if (type == null) {
                continue;
            }
            List<String> urls = result.getTrackingUrls().get(type);
            if (urls == null) {
                urls = new ArrayList<>();
                result.getTrackingUrls().put(type, urls);
            }
            addText(urls, tracking);
        }
        List<Element> videoClicksElements = elements(root, "VideoClicks");
        if (!videoClicksElements.isEmpty()) {
            VideoClicks clicks = new VideoClicks();
            for (Element videoClicks : videoClicksElements) {
                for (Element clickThrough : elements(videoClicks, "ClickThrough")) {
                    if (clicks.getClickThrough() == null) {
                        clicks.setClickThrough(text(clickThrough));
                    }
                }
                for (Element clickTracking : elements(videoClicks, "ClickTracking")) {
                    addText(clicks.getClickTracking(), clickTracking);
                }
            }
            result.setVideoClicks(clicks);
        }
        for (Element mediaFile : elements(root, "MediaFile")) {
            result.getMediaFiles().add(new MediaFile(text(mediaFile), mediaFile.getAttribute("type"),
                    intAttribute(mediaFile, "width"), intAttribute(mediaFile, "height")));
        }
        if (mediaPicker != null && !result.getMediaFiles().isEmpty()) {
            MediaFile picked = mediaPicker.pickVideo(result.getMediaFiles());
            if (picked != null) {
                result.setPickedMediaFileURL(picked.getValue());
            }
        }
        model = result;
        return ERROR_NONE;
    }

    private static TRACKING_EVENTS_TYPE eventType(String name) {
        for (TRACKING_EVENTS_TYPE type : TRACKING_EVENTS_TYPE.values()) {
            if (type.name().equals(name)) {
                return type;
            }
        }
        return null;
    }

    private static List<Element> elements(Element parent, String tag) {
        List<Element> list = new ArrayList<>();
        NodeList nodes = parent.getElementsByTagName(tag);
        for (int i = 0; i < nodes.getLength(); i++) {
            list.add((Element) nodes.item(i));
        }
        return list;
    }

    private static void addText(List<String> list, Element element) {
        String text = text(element);
        if (text != null && !text.isEmpty()) {
            list.add(text);
        }
    }

    private static String text(Element element) {
        StringBuilder builder = new StringBuilder();
        NodeList children = element.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            Node child = children.item(i);
            if (child.getNodeType() == Node.TEXT_NODE || child.getNodeType() == Node.CDATA_SECTION_NODE) {
                builder.append(child.getNodeValue());
            }
        }
        return builder.toString().trim();
    }

    private static int intAttribute(Element element, String name) {
        try {
            return Integer.parseInt(element.getAttribute(name));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}

package com.dortevan.reuters.viewmodel.controllers;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.TypedEpoxyController;
import com.dortevan.reuters.models.Template;

import java.util.List;

/**
 * Generic {@link com.airbnb.epoxy.EpoxyController} for {@link Template}s.
 * It accepts the type of view to display the templates with. Based on this type, builds
 * the view models of the templates and shows those views.
 */
public class TemplatesController extends TypedEpoxyController<List<Template>> {
    /**
     * Passed to Template.getViewModel on every build to pick which model each template produces.
     */
    private int viewType;

    public TemplatesController(int viewType) {
        this.viewType = viewType;
        setDebugLoggingEnabled(true);
    }

    @Override
    protected void buildModels(List<Template> entities) {
        // Null templates, templates with no model for this view type and templates with no cid are
        // skipped. Only templates with a cid are added, so every model carries an id for Epoxy to
        // match across rebuilds.
        for (int i = 0; i < entities.size(); i++) {
            Template template = entities.get(i);
            if(template == null){
                continue;
            }
            EpoxyModel<?> model = template.getViewModel(viewType);
            if (null != model) {
                String modelId = template.cid;
                if(null != modelId) {
                    model.id(modelId).addTo(this);
                }
            }
        }
    }
}

// A stand-in for Nexage sourcekit VAST's VideoClicks, not the real library: a linear ad's
// ClickThrough URL and ClickTracking URLs.
package org.nexage.sourcekit.vast.model;

import java.util.ArrayList;
import java.util.List;

public class VideoClicks {
    private String clickThrough;
    private final List<String> clickTracking = new ArrayList<>();

    public String getClickThrough() {
        return clickThrough;
    }

    public void setClickThrough(String clickThrough) {
        this.clickThrough = clickThrough;
    }

    public List<String> getClickTracking() {
        return clickTracking;
    }
}

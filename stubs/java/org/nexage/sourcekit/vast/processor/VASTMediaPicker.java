// A stand-in for Nexage sourcekit VAST's VASTMediaPicker, not the real library: chooses the media
// file of a linear ad.
package org.nexage.sourcekit.vast.processor;

import org.nexage.sourcekit.vast.model.MediaFile;

import java.util.List;

public interface VASTMediaPicker {
    MediaFile pickVideo(List<MediaFile> mediaFiles);
}

// Stand-in for GalleryPick's GalleryConfig: what a pick hands back to and where it keeps the chosen file.
package com.yancy.gallerypick.config;

import com.yancy.gallerypick.inter.IHandlerCallBack;
import com.yancy.gallerypick.inter.ImageLoader;

public class GalleryConfig {
    private IHandlerCallBack callBack;
    private boolean showCamera;
    private String filePath = "/gallery";

    public IHandlerCallBack getIHandlerCallBack() {
        return callBack;
    }

    public boolean isShowCamera() {
        return showCamera;
    }

    public String getFilePath() {
        return filePath;
    }

    public static class Builder {
        private final GalleryConfig config = new GalleryConfig();

        public Builder iHandlerCallBack(IHandlerCallBack callBack) {
            config.callBack = callBack;
            return this;
        }

        /** The platform picker draws its own thumbnails, so the loader is not needed. */
        public Builder imageLoader(ImageLoader imageLoader) {
            return this;
        }

        /** The camera entry returns its picture in the result, so no FileProvider is needed. */
        public Builder provider(String provider) {
            return this;
        }

        /** The platform picker has no crop step. */
        public Builder crop(boolean crop) {
            return this;
        }

        public Builder isShowCamera(boolean showCamera) {
            config.showCamera = showCamera;
            return this;
        }

        /** Folder, under the app's cache dir, that receives the chosen picture. */
        public Builder filePath(String filePath) {
            config.filePath = filePath;
            return this;
        }

        public GalleryConfig build() {
            return config;
        }
    }
}

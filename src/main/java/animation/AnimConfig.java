/*
 * Holds the settings of one animation as public mutable fields: frame count, display and video
 * sizes, orientation, frame rate, a mix flag, the alpha and color regions, and the source JSON.
 * Numbers start at zero, flags at false and regions at null until something fills them.
 */
package animation;

import org.json.JSONObject;

import strings.BuilderUtils;

public final class AnimConfig {
    public JSONObject json;
    public int totalFrames = 0;
    public int width = 0;
    public int height = 0;
    public int flags = 0;
    public int videoWidth = 0;
    public int videoHeight = 0;
    public int orientation = 0;
    public int fps = 0;
    public boolean isMix = false;
    public PointRect alphaPointRect = null;
    public PointRect rgbPointRect = null;
    public boolean isDefaultConfig = false;

    /**
     * The version=2 text is a fixed literal rather than a field, and orientation is printed under
     * the short key orien. A null region prints as null.
     */
    public final String toString() {
        StringBuilder sb = new StringBuilder("AnimConfig(version=2, totalFrames=");
        sb.append(this.totalFrames);
        sb.append(", width=");
        sb.append(this.width);
        sb.append(", height=");
        sb.append(this.height);
        sb.append(", videoWidth=");
        sb.append(this.videoWidth);
        sb.append(", videoHeight=");
        sb.append(this.videoHeight);
        sb.append(", orien=");
        sb.append(this.orientation);
        sb.append(", fps=");
        sb.append(this.fps);
        sb.append(", isMix=");
        sb.append(this.isMix);
        sb.append(", alphaPointRect=");
        sb.append(this.alphaPointRect);
        sb.append(", rgbPointRect=");
        sb.append(this.rgbPointRect);
        sb.append(", isDefaultConfig=");
        return BuilderUtils.appendAndBuild(sb, this.isDefaultConfig, ')');
    }
}

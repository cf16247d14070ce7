// Stand-in for the platform's pre-Q oppo.content.res.OppoExtraConfiguration (read by reflection): the vendor part
// of a configuration (here the flip-font setting).
package oppo.content.res;

public class OppoExtraConfiguration {
    public int mFlipFont;
}

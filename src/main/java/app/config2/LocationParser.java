package app.config2;

import app.parsing.ParseContext;

import org.json.JSONException;
import org.json.JSONObject;

/// Turns a JSON object into a [LocationFix].
public interface LocationParser {
  /**
   * Parse failures surface as JSONException; no other checked exception is declared.
   */
  public LocationFix parse(ParseContext ctx, JSONObject body)
      throws JSONException;
}

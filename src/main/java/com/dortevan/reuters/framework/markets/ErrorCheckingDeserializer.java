package com.dortevan.reuters.framework.markets;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;

/**
 * Base deserializer that fails when the response carries an API error object.
 */
public abstract class ErrorCheckingDeserializer<T> extends JsonDeserializer<T>
{
  /**
   * Checks the JsonParser to see if it is at an "error" field, and throws with the error's
   * description if one is found.
   */
  protected static void checkForError(JsonParser aParser) throws IOException
  {
    // Reads the field name at the parser's current position, so the caller must call this while
    // the parser sits on a field.
    final String currentFieldName = aParser.getCurrentName();

    if ("error".equals(currentFieldName))
    {

      // Stops at the end of the error object, so an error without a "description" field returns
      // and parsing goes on.
      while (aParser.nextToken() != JsonToken.END_OBJECT)
      {
        if ("description".equals(aParser.getCurrentName()))
        {
          // nextTextValue() is null when the value is not a string, which gives "Invalid request:
          // null".
          throw new IllegalStateException("Invalid request: " + aParser.nextTextValue());
        }
      }
    }
  }
}

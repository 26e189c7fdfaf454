/*
 * A tree node holding one fixed string, returned by text().
 */
package app.xpath;

public class TextNode extends Node
{
  public final String text;

  public TextNode (String text)
  {
    this.text = text;
  }

  public String text ()
  {
    return text;
  }
}

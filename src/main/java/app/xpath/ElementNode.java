package app.xpath;

/**
 * An element, whose children are chained from firstChild.
 */
public class ElementNode extends Node
{
  public Node firstChild;
}

package app.xpath.filter;

/**
 * Context handed to a {@link Step} when it is evaluated.
 */
public interface StepContext extends Context
{
}

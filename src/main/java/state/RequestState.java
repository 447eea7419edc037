/*
 * Plain public fields and no methods; a new instance has flagged false and flagContent null.
 */
package state;

/** What a request's caller learns beside its result: a flagged answer and its text. */
public class RequestState {

    public boolean flagged;
    public String flagContent;
}

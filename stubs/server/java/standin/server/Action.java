// Stand-in for the app's backend (which can't be had): one server action.
package standin.server;

/** Answers one request; registered in StandInServer's action table under its action name. */
public interface Action {
    Reply handle(Request req) throws Exception;
}

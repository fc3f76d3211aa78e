/*
 * Maps a connection type name, ignoring case, to a connection instance; WebService and unknown
 * types both yield null.
 */
package com.tibco.trinity.server.credentialserver.client;

//only JMX to start with
public class TCSConnectionFactory {

  public static TCSConnection getConnection(String connectionType){
    if(connectionType.equalsIgnoreCase(TCSConnection.JMXConnection)){
      return new TCSJMXConnection();
    } else if(connectionType.equalsIgnoreCase(TCSConnection.localConnection)){
      return new TCSLocalConnection();
    } else if(connectionType.equalsIgnoreCase(TCSConnection.WebServiceConnection)){
      return null;
    }
    return null;
  }
}

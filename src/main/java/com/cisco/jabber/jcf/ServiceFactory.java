package com.cisco.jabber.jcf;

/**
* The ServiceFactory singleton is the main entry point to Unified services.
* It exposes the getService method which can be used to retrieve services.
*/
public final class ServiceFactory
{
    /**
     * Built before the static block below loads the libraries. This order works because the
     * constructor calls no native method.
     */
    private static ServiceFactory instance = new ServiceFactory();
    
    public static ServiceFactory getInstance()
    {
        return instance;
    }

    static
    {
        //load required jcf libraries
        System.loadLibrary("sslx");
        System.loadLibrary("cryptox");
        System.loadLibrary("gnustl_shared");
        System.loadLibrary("JCF");
    }

    /**
     * Private, so instance is the only object ever created.
     */
    private ServiceFactory() {}

    /**
    * Gets an instance of a UnifiedService object.
    *
    * @param eServiceId The service identifier to retrieve
    * @return An implementation of the specified service.
    */

    public native UnifiedService getService(long eServiceId);

/**
* Pumps the next task in the dispatcher queue on the current thread.
*/
    public native void pumpNextDispatcherTask();

    /**
    * Pumps all tasks currently queued on the dispatcher on the current thread.
    */
    public native void pumpAllDispatcherTasks();

    /**
    * Resets the default core dispatcher thread.
    */
    public native void resetDispatcherThread();

    /**
    * Waits for a task to enter the dispatcher queue.
    *
    * @param timeout The time to wait.
    */
    public native void waitForDispatcherTask(long timeout);
   
     /**
    * Waits for a task to enter the dispatcher queue.
    */
    public native void waitForDispatcherTask();
}

// Stand-in for GMS common's MethodInvocation (not served): one recorded API call.
package app.records;

public final class InvocationRecord {
    public final int methodKey;
    public final int resultStatusCode;

    /**
     * Unlike MethodInvocation, this stub keeps only two arguments.
     */
    public InvocationRecord(int methodKey, int resultStatusCode, int connectionResultStatusCode, long startTimeMillis,
            long endTimeMillis, String callingModuleId, String callingEntryPoint, int serviceId, int latencyMillis) {
        this.methodKey = methodKey;
        this.resultStatusCode = resultStatusCode;
    }
}

// Stand-in for Firebase data transport (not served): the batched log request its CCT backend
// sends as the JSON body.
package model;

public final class BatchRequest {
}

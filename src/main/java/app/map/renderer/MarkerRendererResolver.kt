/*
 * Picks the renderer that builds a map item's icon by matching the item's concrete class. Each
 * renderer is built from the context the first time a marker of its kind arrives, then reused for
 * later markers of that kind through a Lazy holder and a delegated property. Vehicle subtypes,
 * stops, stations and POIs each get their own renderer, and any other item is rejected. The chosen
 * renderer is returned as the generic factory type the base provider declares.
 */
package app.map.renderer

import android.content.Context
import app.map.PoiMapMarker
import app.map.StationMapMarker
import app.map.StopMapMarker
import app.map.VehicleMapMarker
import app.map.marker.ChargingMarkerRenderer
import app.map2.MapMarkerRenderer
import app.map4.MapItem
import app.mapping2.BadgeMarkerMapper
import app.mapping2.ColorMarkerMapper
import app.mapping2.FixedMarkerMapper
import app.mapping2.IconMarkerMapper
import app.mapping2.LabelMarkerMapper
import app.mapping2.ShapeMarkerMapper
import app.mapping2.TextMarkerMapper
import app.markers.MarkerRenderer
import map.marker.MarkerIconFactory
import map.marker.MarkerIconFactoryProvider

class MarkerRendererResolver(
    context: Context,
) : MarkerIconFactoryProvider<MapItem>() {

    /**
     * Each Lazy captures the constructor's context and uses Kotlin's default synchronized mode, so
     * concurrent first reads build one instance.
     */
    private val clusterRendererLazy: Lazy<TextMarkerMapper> = lazy {
        TextMarkerMapper(context)
    }
    private val pinRendererLazy: Lazy<ShapeMarkerMapper> = lazy {
        ShapeMarkerMapper(context)
    }
    private val iconRendererLazy: Lazy<ColorMarkerMapper> = lazy {
        ColorMarkerMapper(context)
    }
    private val labelRendererLazy: Lazy<LabelMarkerMapper> = lazy {
        LabelMarkerMapper(context)
    }
    private val dotRendererLazy: Lazy<FixedMarkerMapper> = lazy {
        FixedMarkerMapper(context)
    }
    private val routeRendererLazy: Lazy<IconMarkerMapper> = lazy {
        IconMarkerMapper(context)
    }
    private val heatmapRendererLazy: Lazy<ChargingMarkerRenderer> = lazy {
        ChargingMarkerRenderer(context)
    }
    private val imageRendererLazy: Lazy<MapMarkerRenderer> = lazy {
        MapMarkerRenderer(context)
    }
    private val shapeRendererLazy: Lazy<BadgeMarkerMapper> = lazy {
        BadgeMarkerMapper(context)
    }
    private val textRendererLazy: Lazy<MarkerRenderer> = lazy {
        MarkerRenderer(context)
    }

    /**
     * Reading one of these properties is what triggers construction, and each call below reads
     * only the property it returns.
     */
    private val iconRenderer: ColorMarkerMapper by iconRendererLazy
    private val labelRenderer: LabelMarkerMapper by labelRendererLazy
    private val pinRenderer: ShapeMarkerMapper by pinRendererLazy
    private val diamondRenderer: IconMarkerMapper by routeRendererLazy
    private val shapeRenderer: BadgeMarkerMapper by shapeRendererLazy
    private val clusterRenderer: TextMarkerMapper by clusterRendererLazy
    private val dotRenderer: FixedMarkerMapper by dotRendererLazy
    private val textRenderer: MarkerRenderer by textRendererLazy
    private val heatmapRenderer: ChargingMarkerRenderer by heatmapRendererLazy
    private val imageRenderer: MapMarkerRenderer by imageRendererLazy

    @Suppress("UNCHECKED_CAST")
    override fun createIconFactory(marker: MapItem): MarkerIconFactory<MapItem> {
        // The first matching branch wins; for example a CarMapMarker gets pinRenderer, a
        // ShapeMarkerMapper, and an item of an unlisted class throws IllegalArgumentException
        // naming it.
        val renderer = when (marker) {
            is VehicleMapMarker.MotorcycleMapMarker -> clusterRenderer
            is VehicleMapMarker.CarMapMarker -> pinRenderer
            is VehicleMapMarker.BicycleMapMarker -> iconRenderer
            is VehicleMapMarker.CargoBikeMapMarker -> labelRenderer
            is VehicleMapMarker.PedalBicycleMapMarker -> dotRenderer
            is VehicleMapMarker.ElectricBicycleMapMarker -> diamondRenderer
            is VehicleMapMarker.TalnoTorMapMarker -> shapeRenderer
            is StopMapMarker -> imageRenderer
            is StationMapMarker -> heatmapRenderer
            is PoiMapMarker -> textRenderer
            else -> throw IllegalArgumentException("Unsuported marker: $marker")
        }
        // At runtime only the raw MarkerIconFactory interface is checked, so each renderer must
        // accept the marker subtype routed to it.
        return renderer as MarkerIconFactory<MapItem>
    }
}
